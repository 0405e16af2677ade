/*
 * On a tap that AppUtils.isClickAllowed permits, reports ShareDialog3.getTypeB() to the owner's
 * callback, then closes through DialogHelper.dismissShareDialog; the callback runs before
 * dismissal.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/** 确定
 */
internal class ChoiceOkListener(private val owner: ShareDialog3) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        owner.callback.onCallback(ShareDialog3.getTypeB())
        DialogHelper.dismissShareDialog()

    }
}
