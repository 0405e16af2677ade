package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.ClickGuard
import com.app.chuanghehui.commom.utils.DialogHelper

internal class RightTabClickListener(val owner: CommonDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickGuard.isClickAllowed()) {
            DialogHelper.dismissTwoButtonDialog()
            owner.callback.onCallback("right")
        }
    }
}
