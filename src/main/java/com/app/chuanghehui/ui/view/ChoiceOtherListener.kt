/*
 * On a tap that AppUtils.isClickAllowed permits, reports ShareDialog3.getTypeA() to the owner's
 * callback first, then closes through DialogHelper.dismissShareDialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/** 其他
 */
internal class ChoiceOtherListener(private val owner: ShareDialog3) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return;
        }
        owner.callback.onCallback(ShareDialog3.getTypeA())
        DialogHelper.dismissShareDialog()

    }
}
