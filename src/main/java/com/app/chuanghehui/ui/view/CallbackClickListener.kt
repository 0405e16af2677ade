/*
 * Click handler for an ActivityTimesDialog: when the click guard allows it, it passes the fixed
 * value 1 to the dialog's callback, then dismisses the select-report-type dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CallbackClickListener(private val dialog: ActivityTimesDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            ActivityTimesDialog.getCallback(dialog).onCallback(1)
            DialogHelper.dismissSelectReportTypeDialog()
        }
    }
}
