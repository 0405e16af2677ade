/*
 * On an allowed tap, sends guest users to the guest-mode screen and all other users to the VIP
 * centre.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.internals.AnkoInternals

class WebViewVipClickListener2(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Returns with no navigation when AppUtils.isClickAllowed() refuses the click.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (UserController.isGuestMode()) {
            AnkoInternals.internalStartActivity(activity, GuestModeActivity::class.java, arrayOf())
        } else {
            // The VIP centre opens on the tab given by the navigator's buy flag, passed as the
            // tabIndex extra.
            val arr = arrayOf("tabIndex" to WebViewActivity.navigator.getBuyFlag())
            AnkoInternals.internalStartActivity(activity, VipCentreActivity::class.java, arr)
        }
    }
}
