/*
 * On a permitted tap, passes the owner's shareMode Boolean to its callback so the receiver knows
 * which variant was confirmed, then dismisses.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/** 确认
 */
internal class HeraldOkListener(private val owner: HeraldDialog) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (!AppUtils.isClickAllowed()) {
            return;
        }

        owner.callback.onCallback(owner.shareMode)
        DialogHelper.dismissSwitchDialog()
    }
}
