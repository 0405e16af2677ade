/*
 * Dialog result handler that, on confirmation, calls deletePost on the parent
 * DeleteMenuListener2's owner with that listener's data.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class DeleteConfirmCallback6(val parent: DeleteMenuListener2) : ResultCallback {
    override fun onCallback(ob: Any) {
        // "1" confirms the deletion, anything else just closes the dialog
        if (ob.toString() == "1") {
            this.parent.owner.deletePost(this.parent.data)
        } else {
            // Only this branch dismisses the dialog here.
            DialogHelper.dismissExitDialog()
        }
    }


}
