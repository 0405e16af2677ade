/*
 * Passes the string "auth" to AuthDialog's callback on a confirm tap that AppUtils.isClickAllowed
 * permits, and leaves the dialog open.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/** 确认 授权
 */
internal class AuthConfirmListener(private val owner: AuthDialog) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (!AppUtils.isClickAllowed()) {
            return;
        }

        owner.callback.onCallback("auth")
    }
}
