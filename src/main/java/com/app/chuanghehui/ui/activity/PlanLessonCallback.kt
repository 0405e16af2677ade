/*
 * Reacts to ImageDialog results for PlanClassLessonV2Activity. ImageDialog.codeTwo stores
 * "isOpened" under AddmissionDialog in local shared preferences, and codeOne calls
 * loadAdmissionLetter. Any other value does nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences
import com.app.chuanghehui.ui.view.ImageDialog
import com.orhanobut.logger.Logger

class PlanLessonCallback constructor(private val activity: PlanClassLessonV2Activity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == ImageDialog.codeTwo) {
            Logger.d("ADSFAF")
            activity.saveString2LocalSharedPreferences("AddmissionDialog", "isOpened")
        } else if (ob == ImageDialog.codeOne) {
            activity.loadAdmissionLetter()
        }

    }
}
