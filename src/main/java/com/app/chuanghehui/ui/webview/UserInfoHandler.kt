package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.commom.utils.UserController
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object UserInfoHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        callback.onResult(JSONObject().put("avatar", UserController.instance.userInfo.user.avatar).put("nickname",UserController.instance.userInfo.user.nickname));
    }
}
