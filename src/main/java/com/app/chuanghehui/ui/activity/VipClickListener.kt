/*
 * Click handler for the VIP entry on the web view page. It sends guests to the guest-mode screen
 * and logged-in users to the VIP centre.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class VipClickListener(activity: WebViewActivity) : View.OnClickListener {
    private val activity = activity

    override fun onClick(v: View?) {
        // A click rejected by AppUtils.isClickAllowed does nothing.
        if (!AppUtils.isClickAllowed())
            return

        // 游客模式跳转游客页，否则进入会员中心
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            // The "tabIndex" extra is read from WebViewActivity.navigator.getBuyFlag() at click
            // time, not when the listener is built.
            activity.startActivity<VipCentreActivity>("tabIndex" to WebViewActivity.navigator.getBuyFlag())
        }
    }

}
