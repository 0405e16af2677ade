/*
 * Throttled click handler that reports a fixed pair of values through the owner's callback, then
 * dismisses the recommend-invite dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ConfirmClickListener(private val owner: ScoreRuleDialog2) : View.OnClickListener {

    override fun onClick(v: View?) {

        //防止快速重复点击
        if (!AppUtils.isClickAllowed()) return

        // The arguments are constants, and the clicked view is ignored.
        owner.callback.onCallback("hahh", "1")

        DialogHelper.dismissRecommendInviteDialog()

    }
}
