/*
 * Handles an enroll request sent over the JavaScript bridge from the page in a WebViewActivity.
 * Checks run in order: guest-mode users are sent to the guest screen, and users without a bound
 * phone go to phone binding while the web page closes. Only then is the payload read. Users with
 * complete info enroll through the activity's HTTP helper, and the web view reloads on success;
 * everyone else is sent to the profile screen.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.BindingPhoneActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class ActivityEnrollHandler <T, R>(val activity: WebViewActivity) : WVJBWebView.WVJBHandler<Any, Any> {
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

        // The payload must be a JSONObject with integer type and activity_id fields, because
        // getInt throws if a key is missing or not numeric.
        val obj = data as JSONObject
        val type = obj.getInt("type")
        if (type.toString().isEmpty()) return
        val activityId = obj.getInt("activity_id").toString()

        if (UserController.isInfoComplete()) {
            activity.httpRequest(
                    activity.apiStores.activityEnroll(mapOf("activity_id" to activityId)),
                    {
                        // The whole page reloads so that it shows the new enrollment state.
                        activity.findViewById<WVJBWebView>(com.app.chuanghehui.R.id.webView).reload()
                    }
            )


        } else {
            EventTracker.trackEventDetailed("click", "personalInformationPageView", "完善信息的访问", "")
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalInformationPageView", mapOf("event_source" to ""))
            // The profile screen is started for a result with the activity's requestCodeReload.
            activity.startActivityForResult<UserInfoV4Activity>(activity.requestCodeReload)
        }
    }
}
