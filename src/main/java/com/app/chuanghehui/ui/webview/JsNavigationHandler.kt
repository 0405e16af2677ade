/*
 * Bridge handler that reads a JSON message from the page and opens a native screen chosen by its
 * type field. Type 1 opens RecommendActivity. Type 2 fetches public course VIP data behind a
 * loading dialog, then opens the public course page. Types 3 and 4 open the sign-up details or
 * venture camp screen for a planId.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.VentureCampActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.my.RecommendActivity
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class JsNavigationHandler(private val activity: CommonWebViewActivity) :
    WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        val json = data as JSONObject
        val type = json.get("type")
        // Only an Int type matches a branch; any other value does nothing, and the callback is
        // never answered.
        if (type == 1) {
            activity.startActivity<RecommendActivity>()
        } else if (type == 2) {
            DialogHelper.showLoadingDialog(activity)
            // The success and error paths both dismiss the loading dialog, and a null result opens
            // nothing. Guests send an empty string in place of the user's mobile number.
            activity.httpRequest(
                activity.apiStoresSmall.getPublicCourseIsVip(
                    if (UserController.instance.isGuest()) "" else UserController.getUserInfo().user.mobile
                ), { t ->
                    DialogHelper.dismissLoadingDialog()
                    if (t != null) {
                        WebViewActivity.navigator.openPublicCourse(
                            activity,
                            t.cover,
                            t.title_name,
                            t.introduce,
                            t.url,
                            t.is_buy,
                            t.price,
                            t.detail_url,
                            false,
                            false,
                            t.group_status,
                            t.groups,
                            false
                        )
                    }
                }, {
                    DialogHelper.dismissLoadingDialog()
                })
        } else if(type == 3) {
            // planId must be present and non-negative; it is passed on as a string extra under
            // plan_id, so 7 becomes "7".
            if (json.has("planId") && json.get("planId") as Int >= 0) {
                activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to json.get("planId").toString())
            }
        } else if(type == 4) {
            if (json.has("planId") && json.get("planId") as Int >= 0) {
                activity.startActivity<VentureCampActivity>("plan_id" to json.get("planId").toString())
            }
        }
    }

}
