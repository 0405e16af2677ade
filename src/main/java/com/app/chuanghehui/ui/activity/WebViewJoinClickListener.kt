/*
 * Handles the join click on the web view screen. Course type 0 shares through the system share
 * sheet, and other types first request a group union id.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class WebViewJoinClickListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (WebViewActivity.navigator.getCourseType() == 0) {
            activity.shareBySystem()
        } else {
            // A non-null result shares to the group and a null result shares to WeChat. The second
            // lambda does nothing.
            activity.httpRequest(activity.apiStores.getGroupUnionId(), { result ->
                if (result != null) {
                    activity.shareGroup()
                } else {
                    activity.shareToWeChat()
                }
            }, {})
        }
    }
}
