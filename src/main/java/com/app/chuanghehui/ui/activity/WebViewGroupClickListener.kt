/*
 * Chooses a share path on the web view screen: group status 1 asks the server for the group union
 * id, sharing to the group when the result is non-null and to WeChat when it is null. Any other
 * status uses the system share.
 */
package com.app.chuanghehui.ui.activity

import android.view.View

class WebViewGroupClickListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (WebViewActivity.navigator.getGroupInfo().group_status == 1) {
            activity.httpRequest(activity.apiStores.getGroupUnionId(), { obj ->
                if (obj != null) {
                    activity.shareGroup()
                } else {
                    activity.shareToWeChat()
                }
            }, WebViewGroupErrorHandler)
        } else {
            activity.shareBySystem()
        }
    }
}
