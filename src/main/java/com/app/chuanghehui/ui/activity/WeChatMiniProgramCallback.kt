/*
 * Launches a WeChat mini program through the WeChat OpenSDK. It passes a path built from the live
 * item's category_ref_id and the current user's id as inviter.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ActivityLivesBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatMiniProgramCallback(
    private val outer: LiveActivity,
    private val data: ActivityLivesBean.ListData
) : ResultCallback {

    override fun onCallback(ob: Any) {
        // A new IWXAPI is created on each callback, using the activity as context.
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(outer, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_USER_NAME"
        // Query values are joined by plain concatenation with no URL encoding; getUserInfo().user
        // is dereferenced without null checks.
        req.path = "pages/detail/main?flag=qrcode&id=" + data.category_ref_id + "&inviterId=" + UserController.instance.getUserInfo().user.id + "&inviterApplication=1"
        req.miniprogramType = 0
        msgApi.sendReq(req)
    }
}
