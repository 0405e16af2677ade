/*
 * Passes the dialog's current type to its callback. It then closes the option dialog unless the
 * type is 2.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ConfirmClickListener6(private val selectDialog: ActivityTypeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        selectDialog.callback.onCallback(selectDialog.type)
        // For example, type 1 calls back with 1 and dismisses, while type 2 calls back and leaves
        // the dialog open.
        if (selectDialog.type != 2) {
            DialogHelper.dismissOptionDialogNow()
        }
    }
}
