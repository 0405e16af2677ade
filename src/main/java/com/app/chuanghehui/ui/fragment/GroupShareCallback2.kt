/*
 * Acts on a result only when it equals the string "share", and ignores any other value. It then
 * closes the live group dialog and asks the server for a group union id through the fragment.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 拼团分享回调
 */
class GroupShareCallback2(private val fragment: OrderGroupFragment) : ResultCallback {
    override fun onCallback(ob: Any) {
        if ("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()
            fragment.httpRequest(
                fragment.api.getGroupUnionId(),
                {
                    // A non-null id goes straight to shareGroup, and null opens the share dialog
                    // instead.
                    if (it != null) {
                        fragment.shareGroup()
                    } else {
                        fragment.showShareDialog()
                    }
                },
                OrderFragmentGetGroupDetailOnCallbackClosure1x1x2x2
            )
        }
    }
}
