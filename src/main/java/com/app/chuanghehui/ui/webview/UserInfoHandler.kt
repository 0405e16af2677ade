/*
 * Bridge handler that answers every call with a JSON object holding the stored user's avatar and
 * nickname, ignoring the data it receives.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.commom.utils.UserController
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

object UserInfoHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        callback.onResult(JSONObject().put("avatar", UserController.getUserInfo().user.avatar).put("nickname",UserController.getUserInfo().user.nickname));
    }
}
