/*
 * Reacts to a dialog result. Only the string "share" closes the live-group dialog and then fetches
 * the group union id to choose between sharing and the share-type dialog.
 */
package com.app.chuanghehui.ui.activity.column

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareResultCallback(private val holder: ShareActionClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        // Any other result is ignored.
        if ("share" == ob) {
            DialogHelper.dismissLiveGroupDialog()
            holder.activity.httpRequest(holder.activity.apiStores.getGroupUnionId(), {
                if (it != null) {
                    holder.activity.shareCourse()
                } else {
                    holder.activity.showShareTypeDialog()
                }
            }, {})
        }
    }
}
