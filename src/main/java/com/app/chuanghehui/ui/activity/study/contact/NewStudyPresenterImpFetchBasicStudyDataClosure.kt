/*
 * Forwards non-null StudyBasicData to the presenter's view; the presenter and its view must be
 * assigned before invoking.
 */
package com.app.chuanghehui.ui.activity.study.contact

import com.app.chuanghehui.model.StudyBasicData

internal class NewStudyPresenterImpFetchBasicStudyDataClosure : (StudyBasicData?)->Unit{
    internal lateinit var presenter: NewStudyPresenterImp

    override fun invoke(data: StudyBasicData?) {
        data?.let { presenter.view.showBasicData(it) }
    }

}
