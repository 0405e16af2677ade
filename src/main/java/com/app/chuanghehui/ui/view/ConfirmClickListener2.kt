/*
 * Handles the confirm tap on a ScoreCertificateDialog. Once the shared click guard allows it, it
 * sends two fixed strings to the owner's callback and then dismisses through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ConfirmClickListener2(private val owner: ScoreCertificateDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        owner.callback.onCallback("hahh", "1")
        DialogHelper.dismissPicDialog()
    }
}
