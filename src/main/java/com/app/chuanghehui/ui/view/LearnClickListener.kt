/*
 * Learn-button handler for CertificateDialog: once the click guard passes, it reports to the
 * dialog's callback and then dismisses the completion dialog through DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class LearnClickListener(private val dialog: CertificateDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        dialog.callback.onCallback("hahh","1")
        DialogHelper.dismissCompleteDialog()
    }

}
