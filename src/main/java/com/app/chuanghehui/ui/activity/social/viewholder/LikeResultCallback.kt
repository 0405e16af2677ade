/*
 * Handles a dialog result about deleting a feed item. A result whose text is "1" deletes the
 * holder's data through deleteNews, and any other result dismisses the exit dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class LikeResultCallback internal constructor(
        private val holder: DynamicDeleteCallback
) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob.toString() == "1")
            holder.holder.deleteNews(holder.data)
        else
            DialogHelper.dismissExitDialog()
    }
}
