package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.ClickGuard

internal class FinishOnClickListener2(val activity: ExercisesLikeListActvity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!ClickGuard.isClickAllowed()) return
        activity.finish()
    }
}
