/*
 * Handles a two-argument result callback for the student manual screen: it logs a share event,
 * then shows the admission-letter dialog.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.AdmissionLetterBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.Tools.EventTracker2

class AdmissionLetterCallback2(internal val outer: StudentManualActivity, internal val bean: AdmissionLetterBean) : ResultCallback2 {
   override fun onCallback(ob: Any, obj: Any) {
       // Both callback arguments are ignored; the event data comes only from the bean's school and
       // plan fields.
       EventTracker2.reportProjectCourseShare("通知书", ItemData(null,
           null,this.bean.school_id,this.bean.school_name,
           this.bean.plan_id,this.bean.plan_title))
       DialogHelper.showAdmissionLetterDialog(outer, bean.userName, bean.planName,
           bean.date, bean.url, bean.schoolName, ShareResultCallback3(this))
   }
}
