/*
 * On an allowed click, reports 0 to the score exchange dialog's callback and then dismisses that
 * dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class OptionOneClickListener(private val optionDialog: ScoreExchangeSuccessDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        optionDialog.callback.onCallback(0)
        DialogHelper.dismissScoreExchangeDialog()
    }
}
