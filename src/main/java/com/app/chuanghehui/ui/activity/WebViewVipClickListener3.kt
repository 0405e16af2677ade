/*
 * On an allowed click, sends guests to GuestModeActivity and other users to VipCentreActivity. The
 * tabIndex extra comes from WebViewActivity.navigator.getBuyFlag() instead of a fixed tab.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

class WebViewVipClickListener3(private val activity: WebViewActivity) : View.OnClickListener{
    override fun onClick(view: View?) {
        if (AppUtils.isClickAllowed()) {
            if (UserController.isGuest()){
                activity.startActivity<GuestModeActivity>()
            }else{
                activity.startActivity<VipCentreActivity>(Pair("tabIndex",WebViewActivity.navigator.getBuyFlag()))
            }
        }
    }
}
