package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.BindingPhoneActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 网页 _enroll_：报名活动，未登录/未绑手机/信息不全时先去对应页面
 */
class EnrollBridgeHandler(private val activity: AfterClassFeedbackActivity) : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        if (!UserController.isPhoneBound()) {
            activity.startActivity<BindingPhoneActivity>()
            activity.finish()
            return
        }
        if (!UserController.isInfoComplete()) {
            activity.startActivityForResult<UserInfoV4Activity>(activity.reloadRequestCode)
            return
        }
        val activityId = (data as JSONObject).optString("activity_id")
        if (activityId.isEmpty()) return
        activity.httpRequest(
                activity.apiStores.activityEnroll(mapOf("activity_id" to activityId)),
                {
                    activity.findViewById<WVJBWebView>(R.id.webView).reload()
                }
        )
    }
}
