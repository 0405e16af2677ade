/*
 * Handles a click on a SignResultDialog: when the click guard allows it, it passes the dialog's
 * stored status to the dialog's callback, then dismisses the message dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ArgCallbackClickListener(private val dialog: SignResultDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            SignResultDialog.getCallback(dialog).onCallback(SignResultDialog.getStatus(dialog))
            DialogHelper.dismissMessageDialog()
        }
    }
}
