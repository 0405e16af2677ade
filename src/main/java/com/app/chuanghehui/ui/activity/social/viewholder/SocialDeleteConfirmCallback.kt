/*
 * Handles the answer from a social feed item's delete confirmation dialog: "1" asks the listener's
 * presenter to delete that item's content, and any other answer just dismisses the dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback

class SocialDeleteConfirmCallback internal constructor(private val deleteHandler: SocialDeletePopupListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob.toString() == "1") {
            val h = deleteHandler
            h.presenter.deleteUgc(h.data)
        } else {
            DialogHelper.dismissExitDialog()
        }
    }
}
