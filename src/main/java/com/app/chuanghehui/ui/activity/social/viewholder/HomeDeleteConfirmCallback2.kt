/*
 * Handles the answer from a home feed item's delete confirmation dialog: "1" deletes that item's
 * content through the listener's presenter, and any other answer only dismisses the dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.base.callback.ResultCallback

class HomeDeleteConfirmCallback2 internal constructor(private val homeHandler: HomeNewsPopupListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob.toString() == "1") {
            val h = homeHandler
            h.presenter.deleteUgc(h.data)
        } else {
            DialogHelper.dismissExitDialog()
        }
    }
}
