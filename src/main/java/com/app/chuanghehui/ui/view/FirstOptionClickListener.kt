/*
 * Answers the exit-remark dialog with option "0" through its callback, then dismisses it, unless
 * AppUtils rejects the click.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class FirstOptionClickListener(private val dialog: ExitRemarkDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        dialog.callback.onCallback("0")

        dialog.dismiss()

    }
}
