/*
 * Opens the registration screen from guest mode on click, leaving the guest screen open
 * underneath; clicks the shared click guard rejects do nothing.
 */
package com.app.chuanghehui.ui.activity.login

import android.content.Intent
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class GuestRegisterClickListener(private val activity: GuestModeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.startActivity(Intent(activity, RegisterActivity::class.java))
    }
}
