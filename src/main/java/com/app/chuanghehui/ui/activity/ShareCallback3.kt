/*
 * Handles the switch dialog's result: only a "share" result closes the live group dialog and
 * requests the group union id.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ShareCallback3(private val wrapper: WebViewShareClickListener) : ResultCallback {
            override fun onCallback(ob: Any) {
                if ("share" == ob) {
                    DialogHelper.dismissLiveGroupDialog()
                    val activity = wrapper.activity
                    activity.httpRequest(activity.apiStores.getGroupUnionId(), {
                        // A null response shares to WeChat, any other response shares the group;
                        // request failures are ignored.
                        if (it == null) {
                            activity.shareToWeChat()
                        } else activity.shareGroup()
                    }, {})
                }
            }
        }
