/*
 * One shared handler that, when the click guard allows it, only dismisses the select-report-type
 * dialog and calls no callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal object ShareAppAltClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            DialogHelper.dismissSelectReportTypeDialog()
        }
    }
}
