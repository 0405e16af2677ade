/*
 * Answers a web-page bridge call by checking the user's account state in a fixed order: guest,
 * then bound phone, then complete profile. The first failing check opens its screen and stops.
 * Only when all three pass is capture opened.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.openCapture
import com.app.chuanghehui.ui.activity.login.BindingPhoneActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import org.jetbrains.anko.startActivity
import wendu.webviewjavascriptbridge.WVJBWebView

class WebViewBridgeHandler<T, R>(private val webViewActivity: WebViewActivity): WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        //判断当前用户的注册状态
        if (UserController.isGuestMode()){
            webViewActivity.startActivity<GuestModeActivity>()
            return
        }
        // Only this branch also finishes the WebViewActivity; the guest and profile branches leave
        // it open.
        if(!UserController.isPhoneBound()){//验证手机号
            webViewActivity.startActivity<BindingPhoneActivity>()
            webViewActivity.finish()
            return
        }
        //完善用户信息
        if(!UserController.isInfoComplete()){
            webViewActivity.startActivity<UserInfoV4Activity>()
            return
        }
        // openCapture receives the activity's requestCodeAuth as its request code.
        webViewActivity.openCapture(webViewActivity.requestCodeAuth)
    }
}
