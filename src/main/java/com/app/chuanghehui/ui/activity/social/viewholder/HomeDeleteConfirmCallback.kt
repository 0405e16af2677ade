/*
 * Finishes the home-page delete confirmation: a result whose text is "1" deletes the post through
 * the listener's presenter, and any other result just closes the dialog.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class HomeDeleteConfirmCallback(private val holder: HomePageMenuListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob.toString() == "1") {
            holder.presenter.deletePost(holder.dynamicData)
        } else {
            DialogHelper.dismissExitDialog()
        }
    }

}
