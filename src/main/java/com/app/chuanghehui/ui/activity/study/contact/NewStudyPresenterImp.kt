/*
 * Holds the view that the basic-data closure reports results to.
 */
package com.app.chuanghehui.ui.activity.study.contact

class NewStudyPresenterImp : BasePresenter{
    internal lateinit var view: StudyBasicDataView
}
