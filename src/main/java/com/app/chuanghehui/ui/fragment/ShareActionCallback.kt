/*
 * Handles the group VIP dialog's result and ignores any value other than "share". On "share" it
 * closes the live group dialog and requests the group union ID.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareActionCallback internal constructor(private val host: ShareClickListener): ResultCallback {
    override fun onCallback(ob: Any) {
        if("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()
            host.fragment.run {
                httpRequest(api.getGroupUnionId(), {
                    // A non-null response shares the group poster, and a null one falls back to
                    // the general share dialog.
                    if (it != null) {
                        shareGroupPoster()
                    } else {
                        showShareDialog()
                    }
                })
            }
        }
    }
}
