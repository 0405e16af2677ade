/*
 * When the callback fires, launches an event page in a WeChat mini program through an IWXAPI;
 * value0 is ignored. The request path carries the event's category_ref_id as id and the current
 * user id as inviterId.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.base.callback.ResultCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MiniProgramLaunchCallback(private val activity: ActivityDetailsActivity) : ResultCallback {

    override fun onCallback(value0: Any) {
        val iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID") //自己的appId
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
        // Example: category_ref_id 12 and user id 34 give
        // "pages/detail/main?flag=qrcode&id=12&inviterId=34&inviterApplication=1".
        req.path = "pages/detail/main?flag=qrcode&id="+
                "${activity.getActivityDetails().activity_info.category_ref_id}&" +
                "inviterId=${UserController.getInstance().user.id}" +"&inviterApplication=1"
        req.miniprogramType = 0 // 可选打开开发版，体验版和正式版
        iwxapi.sendReq(req)
    }
}
