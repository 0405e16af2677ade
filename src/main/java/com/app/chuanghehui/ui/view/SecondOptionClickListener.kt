/*
 * Click handler that, when AppUtils allows the click, sends "1" to the ExitRemarkDialog callback
 * and then dismisses it.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class SecondOptionClickListener(private val dialog: ExitRemarkDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        dialog.callback.onCallback("1")

        dialog.dismiss()

    }
}
