/*
 * Opens a WeChat mini program detail page for one activity recommendation when the callback fires,
 * ignoring the callback argument.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.ActivityHomeBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MiniProgramLaunchCallback2 : ResultCallback {

    private val owner: ActivityHomeActvity
    private val recommend: ActivityHomeBean.ActivityRecommend

    constructor(owner: ActivityHomeActvity, recommend: ActivityHomeBean.ActivityRecommend) {
        this.owner = owner
        this.recommend = recommend
    }

    override fun onCallback(ob: Any) {
        val wxapi = WXAPIFactory.createWXAPI(owner, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        // Carries category_ref_id as id and the current user's id as inviterId. For example, 12
        // and 34 give "...id=12&inviterId=34&inviterApplication=1".
        req.path = "pages/detail/main?flag=qrcode&id=" + recommend.category_ref_id + "&inviterId=" + UserController.getUserInfo().user.id + "&inviterApplication=1"
        // In the WeChat SDK, type 0 selects the release build of the mini program.
        req.miniprogramType = 0
        wxapi.sendReq(req)

    }
}
