/*
 * Passes code 1 to the dialog's callback, if one is set, then dismisses the dialog.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View

internal class PayClickListener(private val dialog: JoinPayDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.callback?.invoke(1)
        dialog.dismiss()
    }
}
