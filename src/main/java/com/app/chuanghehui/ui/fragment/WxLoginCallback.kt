/*
 * Result callback for the VIP home page. It sends a WeChat auth request with the userinfo scope
 * when it receives the string "auth", and otherwise closes the shared common dialog.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.wxapi.WXEntryActivity.LoginState
import com.tencent.mm.opensdk.modelmsg.SendAuth

class WxLoginCallback(private val host: VipHomeFragment) : ResultCallback {

    override fun onCallback(ob: Any) {
        if (ob is String && ob == "auth") {
            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "wx_login"
            }
            LoginState.setLoginType(1)
            host.wxApi.sendReq(req)
        } else {
            DialogHelper.dismissShareCommonDialog()
        }
    }

}
