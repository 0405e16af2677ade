/*
 * Handles the share dialog result on the collage details screen: the string "auth" starts a WeChat
 * login request, and any other value closes the shared dialog.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth

class ChhCollageWxAuthCallback(private val activity: ChhCollageDetailsActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob == "auth") {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wx_login"
            // The login type is set before sendReq, so it is already in place when the WeChat
            // response comes back.
            WXEntryActivity.LoginState.setLoginType(1)
            activity.wxApi.sendReq(req)
        } else {
            DialogHelper.dismissShareCommonDialog()
        }
    }
}
