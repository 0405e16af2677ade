/*
 * Handles the VIP button of the web page. Clicks that AppUtils.isClickAllowed refuses are dropped.
 * Guests go to GuestModeActivity.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class WebViewVipClickListener(private val activity: WebViewActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()){
            return
        }
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            // tabIndex is read from the shared navigator when the click happens, so it reflects
            // the buy flag at that moment.
            activity.startActivity<VipCentreActivity>("tabIndex" to WebViewActivity.navigator.getBuyFlag())
        }
    }
}
