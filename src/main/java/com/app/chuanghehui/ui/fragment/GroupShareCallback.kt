/*
 * Handles the "share" action from the live group dialog. It closes that dialog, asks the API for
 * the group union id, and shares once the reply comes back.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class GroupShareCallback(private val fragment: VipHomeFragment) : ResultCallback {

    override fun onCallback(action: Any) {
        if ("share" == action) {
            DialogHelper.dismissLiveGroupDialog()
            fragment.apply {
                httpRequest(api.getGroupUnionId(), {
                    // A null union id falls back to the plain share dialog; any other result goes
                    // to the group poster share.
                    if (it == null) {
                        showShareDialog()
                    } else {
                        shareGroupPoster()
                    }
                }, SmartCardFragmentShowGroupedOnCallbackClosure1x1x2)
            }
        }
    }
}
