package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.core.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.putLocalSpString
import com.app.chuanghehui.ui.view.ImageDialog
import d.d.a.f

class PlanLessonCallback constructor(private val activity: PlanClassLessonV2Activity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == ImageDialog.codeTwo) {
            f.a("ADSFAF")
            putLocalSpString(activity,"AddmissionDialog","isOpened")
        } else if (ob == ImageDialog.codeOne) {
            activity.requestAdmissionLetter()
        }

    }
}
