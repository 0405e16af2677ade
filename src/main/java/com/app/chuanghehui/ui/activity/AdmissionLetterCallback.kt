/*
 * Handles a ResultCallback2 result by reporting a share event for the plan, then opening the
 * admission-letter dialog from the parent activity. It ignores both callback arguments. The dialog
 * receives a PosterShareCallback built around this object.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.AdmissionLetterBean
import com.app.chuanghehui.model.ItemData

class AdmissionLetterCallback(internal val parent: PlanClassLessonV2Activity, internal val bean: AdmissionLetterBean): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // The event reads the snake_case ids and titles, while the dialog below reads the
        // camelCase fields of the same bean.
        EventTracker2.reportProjectCourseShare("通知书", ItemData(oneclass_id =  bean.school_id, oneclass_name = bean.school_name, twoclass_id = bean.plan_id, twoclass_name = bean.plan_title))
        DialogHelper.showAdmissionLetterDialog(
                parent,
                bean.userName,
                bean.planName,
                bean.date,
                bean.url,
                bean.schoolName,
                PosterShareCallback(this)
        )
    }
}
