/*
 * Confirm handler for an OkCancelDialog. After the click throttle check it sends 1 to the owner's
 * callback, and only then dismisses via DialogHelper.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ConfirmClickListener4(private val owner: OkCancelDialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (!AppUtils.isClickAllowed())
            return
        owner.callback.onCallback(1)
        DialogHelper.dismissEditReportDialog()
    }
}
