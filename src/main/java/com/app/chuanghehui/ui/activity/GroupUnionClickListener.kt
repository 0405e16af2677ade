/*
 * On a throttled click, fetches a group union id: a non-null result shares to the group, null
 * shares to WeChat, and a failure does nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class GroupUnionClickListener : View.OnClickListener {
    /**
     * Must be assigned before the first click.
     */
    lateinit var activity: WebViewActivity
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            activity.httpRequest(activity.apiStores.getGroupUnionId(), {
                if (it != null) {
                    activity.shareGroup()
                } else {
                    activity.shareToWeChat()
                }
            }, {
            })
        }
    }
}
