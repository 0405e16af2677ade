/*
 * Cancel handler for an AuthDialog. Unless AppUtils.isClickAllowed() rejects the click, it
 * dismisses through DialogHelper and then sends "点击取消" to the owner's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CancelClickListener5(private val owner: AuthDialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (!AppUtils.isClickAllowed())
            return
        DialogHelper.dismissShareCommonDialog()
        owner.callback.onCallback("点击取消")
    }
}
