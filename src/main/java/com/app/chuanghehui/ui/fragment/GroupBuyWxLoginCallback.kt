/*
 * Starts WeChat authorization for WxGroupBuyFragment when the dialog action equals "auth". Any
 * other action only dismisses the common share dialog.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth

class GroupBuyWxLoginCallback(private val fragment: WxGroupBuyFragment) : ResultCallback {
    override fun onCallback(action: Any) {
        if (action == "auth") {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wx_login"
            // The login type is set before sendReq, so it is already in place when the request
            // goes out through the fragment's wxApi.
            WXEntryActivity.LoginState.setLoginType(1)
            fragment.wxApi.sendReq(req)
        } else {
            DialogHelper.dismissShareCommonDialog()
        }
    }
}
