/*
 * Closes the contact dialog through DialogHelper, then passes the dialog's weChat value to its
 * callback under firstType, if AppUtils allows the click.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.AppUtils

class ShareClickListener3(private val dialog: PublicCardDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.dismissContactDialog()
        dialog.callback.onCallback(PublicCardDialog.firstType, dialog.weChat)

    }
}
