/*
 * Singleton click handler that ignores clicks AppUtils rejects and otherwise dismisses the dialog
 * DialogHelper tracks as complete.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

object CheckedClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.dismissCompleteDialog()
    }
}
