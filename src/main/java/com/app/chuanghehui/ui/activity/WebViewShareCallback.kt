/*
 * Acts only when the callback argument equals "share". It closes the live-group dialog and asks
 * the server for a group union id.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class WebViewShareCallback(private val activity: WebViewActivity) : ResultCallback {

    override fun onCallback(ob: Any) {
        if ("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()
            // A non-null result shares to the group; a null result falls back to a plain WeChat
            // share. The error lambda does nothing, so a failed request leads to no share.
            activity.httpRequest(activity.apiStores.getGroupUnionId(), { data ->
                if (data != null) {
                    activity.shareGroup()
                } else {
                    activity.shareToWeChat()
                }
            }, { _ -> })
        }
    }
}
