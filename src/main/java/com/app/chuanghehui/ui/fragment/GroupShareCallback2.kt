package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 拼团分享回调
 */
class GroupShareCallback2(private val owner: OrderGroupFragmentHandler) : ResultCallback {
    override fun onCallback(ob: Any) {
        if ("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()
            owner.fragment.httpRequest(
                owner.fragment.api.getGroupUnionId(),
                {
                    if (it != null) {
                        OrderGroupFragment.accessShareGroup(owner.fragment)
                    } else {
                        OrderGroupFragment.accessShowShareDialog(owner.fragment)
                    }
                },
                OrderFragmentGetGroupDetailOnCallbackClosure1x1x2x2
            )
        }
    }
}
