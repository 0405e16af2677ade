/*
 * Ignores its argument when the callback fires and opens the release build of a WeChat mini
 * program through the Open SDK. The page path carries the activity's category_ref_id, the current
 * user's id and fixed flag and application values.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ActivityHomeBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MiniProgramShareCallback(private val parent: ActivityHomeActvity,
                               private val activityPc: ActivityHomeBean.ListData.ActivityPc)
    : ResultCallback {

    override fun onCallback(ob: Any) {
        val api = WXAPIFactory.createWXAPI(parent, "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINIPROGRAM_USER_NAME"
        // For example, a category_ref_id of 12 and a user id of 34 give
        // "pages/detail/main?flag=qrcode&id=12&inviterId=34&inviterApplication=1".
        req.path = "pages/detail/main?flag=qrcode" +
                "&id=${activityPc.category_ref_id}" +
                "&inviterId=${UserController.getUserInfo().user.id}" +
                "&inviterApplication=1"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
