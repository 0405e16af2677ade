/*
 * Receives study basic data once a presenter has loaded it.
 */
package com.app.chuanghehui.ui.activity.study.contact

import com.app.chuanghehui.model.StudyBasicData

interface StudyBasicDataView{
    fun showBasicData(data: StudyBasicData)
}
