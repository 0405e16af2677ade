package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ActivityTypeBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** 小程序活动：确认后打开小程序里的活动详情 */
class OptionClickListener(private val parent: ActivityCategoryLoader, private val activityInfo: ActivityTypeBean.ActivityInfo) : ResultCallback {

    override fun onCallback(ob: Any) {
        val api = WXAPIFactory.createWXAPI(parent.activity, "YOUR_WX_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"// 填小程序原始id
        req.path = "pages/detail/main?flag=qrcode&id=${activityInfo.category_ref_id}&inviterId=${UserController.getUserData().user.id}&inviterApplication=1"
        req.miniprogramType = 0
        api.sendReq(req)
    }
}
