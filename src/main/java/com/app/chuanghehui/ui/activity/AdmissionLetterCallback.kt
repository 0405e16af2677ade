package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.AdmissionLetterBean
import com.app.chuanghehui.model.ItemData

class AdmissionLetterCallback(private val parent: GetAdmissionLetterData1, private val bean: AdmissionLetterBean): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        EventTracker2.reportProjectCourseShare("通知书", ItemData(school_id =  bean.school_id, school_name = bean.school_name, program_id = bean.plan_id, program_name = bean.plan_title))
        DialogHelper.showAdmissionLetterDialog(
                parent.activity,
                bean.userName,
                bean.planName,
                bean.date,
                bean.url,
                bean.schoolName,
                PosterShareCallback(this)
        )
    }
}
