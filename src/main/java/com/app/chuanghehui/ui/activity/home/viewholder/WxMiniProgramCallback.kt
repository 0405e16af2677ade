/*
 * When fired, this callback launches a WeChat mini program. It creates a WeChat API from the
 * action listener's host context and builds a launch request whose path carries the item's
 * category_ref_id and the current user's id as inviter, then sends it.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.UserController
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxMiniProgramCallback(private val listener: OfflineCourseActionListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        val wxapi = WXAPIFactory.createWXAPI(listener.host.context, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req().apply {
            this.userName = "YOUR_MINI_PROGRAM_ID"
            // The user id is read from UserController when the callback runs, not when it is
            // created.
            this.path = "pages/detail/main?flag=qrcode&id=${listener.item.category_ref_id}&inviterId=${UserController.getUserData().user.id}&inviterApplication=1"
            this.miniprogramType = 0
        }
        wxapi.sendReq(req)
    }
}
