/*
 * Handles the right button of CommonDialog. It dismisses the two-button dialog through
 * DialogHelper, then reports "right" to the owner's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class RightTabClickListener(val owner: CommonDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            DialogHelper.dismissTwoButtonDialog()
            owner.callback.onCallback("right")
        }
    }
}
