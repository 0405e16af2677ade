/*
 * Closes the guest-mode screen on click, but only when the shared click guard lets the click
 * through.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class CloseClickListener(private val activity: GuestModeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.finish()
    }
}
