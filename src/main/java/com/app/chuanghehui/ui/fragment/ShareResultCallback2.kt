/*
 * Uses the same flow as GroupShareCallback2, but reaches the fragment through ShareClickListener2.
 * On "share" it closes the live group dialog and requests the group union id.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 分享结果回调
 */
class ShareResultCallback2(private val owner: ShareClickListener2) : ResultCallback {
    override fun onCallback(ob: Any) {
        if ("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()
            owner.fragment.httpRequest(
                owner.fragment.api.getGroupUnionId(),
                {
                    // A non-null id calls shareGroup, and a null id calls startWxAuthorize
                    // instead.
                    if (it != null) {
                        owner.fragment.shareGroup()
                    } else {
                        owner.fragment.startWxAuthorize()
                    }
                },
                TongCardFragmentGetVipHomeOnCallbackClosure8x1x1x2
            )
        }
    }
}
