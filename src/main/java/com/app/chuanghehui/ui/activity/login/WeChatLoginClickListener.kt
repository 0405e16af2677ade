package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.CheckBox
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * Starts WeChat authorization from the guest screen after three gates: the click guard, the
 * agreement checkbox and an installed WeChat app.
 */
class WeChatLoginClickListener(private val activity: GuestModeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        val agreeCb = activity.findViewById<CheckBox>(R.id.cb_agree)
        if (!agreeCb.isChecked) {
            activity.toastCenter(getStringFromId(activity,R.string.login_agree_tips))
            return
        }
        // This is checked after agreement, so the agreement tip takes priority when both fail.
        if (!AppUtils.ClickGuard.isWeChatInstalled(activity)) {
            activity.toastCenter(getStringFromId(activity,R.string.wechat_not_installed))
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat echoes state back in its auth response, so the receiver can match it to this
        // request.
        req.state = "wx_login"
        // Set before sendReq, so the login type is already in place when the reply reaches
        // WXEntryActivity.
        WXEntryActivity.LoginState.setLoginType(0)
        activity.wxApi.sendReq(req)
    }
}
