/*
 * On an allowed click, builds an ACTION_CALL intent for the dialog's number, starts it from the
 * dialog's context, then dismisses the phone dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.content.Intent
import android.net.Uri
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class CallPhoneListener(private val dialog: CallPhoneDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // ACTION_CALL dials at once rather than opening the dialer, and Android requires the
        // CALL_PHONE permission for it.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:${dialog.phoneNum}")
        dialog.mContext.startActivity(intent)
        DialogHelper.dismissPhoneDialog()
    }
}
