/*
 * Handles a JavaScript bridge call from the activity details web page. It opens the guest-mode
 * screen for guests and the VIP centre for everyone else.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity
import wendu.webviewjavascriptbridge.WVJBWebView

class ActivityDetailsBridgeHandler(private val activity: ActivityDetailsActivity):WVJBWebView.WVJBHandler<Any,Any>{
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        //跳转vip 购买页面
        if (UserController.isGuest()){
            activity.startActivity<GuestModeActivity>()
        }else{
            // Non-guests land on the VIP centre's first tab, index 0.
            activity.startActivity<VipCentreActivity>(Pair("tabIndex",0))
        }
    }
}
