package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.NoDoubleClickUtils

object DismissMemberDialogClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        if (!NoDoubleClickUtils.isClickAllowed()) {
            return
        }
        DialogHelper.dismissMemberDialog()
    }
}
