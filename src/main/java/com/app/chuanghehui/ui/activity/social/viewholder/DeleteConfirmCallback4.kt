/*
 * Acts on the answer from the delete confirmation dialog that HomePageNewsPopupCallback opens.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class DeleteConfirmCallback4(private val owner: HomePageNewsPopupCallback) : ResultCallback {
    override fun onCallback(ob: Any) {
        // A result that reads "1" deletes the item; any other result only closes the dialog.
        if (ob.toString() == "1") {
            owner.holder.deleteNews(owner.data)
        } else {
            DialogHelper.dismissExitRemarkDialog()
        }
    }
}
