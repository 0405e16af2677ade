/*
 * Handles a callback result for OtherPersonalPageActivity. A result whose string form is "1" asks
 * the activity's presenter to delete the viewed user as a friend. Any other result logs a cancel
 * click to both trackers and dismisses the dialog.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class FriendDeleteCallback internal constructor(private val activity: OtherPersonalPageActivity) : ResultCallback {

    override fun onCallback(ob: Any) {
        // The check compares toString(), so both the Int 1 and the String "1" take the delete
        // branch.
        if (ob.toString() == "1") {
            activity.presenter?.deleteFriend2(activity.userId)
        } else {
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendDeleteClick", mapOf("event_result" to "取消"))
            EventTracker.trackEventDetailed("click", "friendDeleteClick", eventExt = "取消")
            DialogHelper.dismissExitDialog()
        }
    }
}
