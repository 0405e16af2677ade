/*
 * Confirm-dialog callback for NewsMenuListener's delete item; it reads the holder and the item
 * from that listener.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

/** 删除确认回调 */
class DeleteConfirmCallback3 internal constructor(
    private val owner: NewsMenuListener,
) : ResultCallback {
    override fun onCallback(ob: Any) {
        // Only "1" deletes; anything else closes the dialog.
        if (ob.toString() == "1") owner.handler.deleteDynamic(owner.data) else DialogHelper.dismissExitDialog()
    }
}
