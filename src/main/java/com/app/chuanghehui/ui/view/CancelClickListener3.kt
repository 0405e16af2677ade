/*
 * Click handler for a ConfirmDialog2: when AppUtils.isClickAllowed() permits it, closes the
 * evaluation dialog, then reports the cancel text through the dialog's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CancelClickListener3(private val owner: ConfirmDialog2) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (AppUtils.isClickAllowed().not()) return
        DialogHelper.dismissEvaluationDialog()
        owner.callback.onCallback("点击取消")
    }

}
