/*
 * Share dialog callback that acts only on the value "share". It closes the live group dialog, then
 * requests the group union id through the owner's activity.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ShareClickCallback(owner: CollageShareClickListener) : ResultCallback {
    private val owner=owner

    override fun onCallback(ob: Any) {
        // Any other callback value is ignored.
        if ("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()

            val activity = owner.activity


            activity.httpRequest(activity.apiStores.getGroupUnionId(),
                    { result ->
                        if (result != null) {
                            com.orhanobut.logger.Logger.d("LCCC", result.toString())
                            activity.showCoursePoster()
                        } else {
                            activity.showWxShareDialog()
                        }
                    },
                    { }
            )
        }
    }
}
