/*
 * Launches a WeChat mini program page for one live-activity item when the callback fires, ignoring
 * the callback argument. The WeChat API object is created on each call and used for a single
 * request.
 */
package com.app.chuanghehui.ui.activity

import android.content.Context
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ActivityLivesBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ActivityLivesMiniProgramCallback(private val activity: Context, private val data: ActivityLivesBean.ListData) : ResultCallback {
    override fun onCallback(ob: Any) {
        val wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        // The path carries the item's category_ref_id and the current user's id as inviterId;
        // inviterApplication is always 1.
        req.path = "pages/detail/main?flag=qrcode&id=" + data.category_ref_id + "&inviterId=" + UserController.getUserInfo().user.id + "&inviterApplication=1"
        // In the WeChat SDK, type 0 opens the released build of the mini program.
        req.miniprogramType = 0
        wxapi.sendReq(req)
    }
}
