/*
 * Dismisses the given dialog only when AppUtils.isClickAllowed() returns true; otherwise the click
 * does nothing.
 */
package com.app.chuanghehui.ui.view

import android.app.Dialog
import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils

class CheckedDismissListener (private val dialog: Dialog): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        dialog.dismiss()
    }

}
