/*
 * Opens the detail screen for a live item on click. Guests go to GuestModeActivity. Other users
 * with a non-null item id get a "contentClick" tracking event, and then ActivityDetailsActivity
 * opens with the id as a string "activityId" extra.
 */
package com.app.chuanghehui.ui.activity.home.component

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.LiveItem
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class LiveItemContentClickListener(private val liveItemComponent: LiveItemComponent, private val liveItem: LiveItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (UserController.isGuest()) {
            liveItemComponent.context.startActivity<GuestModeActivity>()
            return
        }
        // A null id means nothing is tracked and nothing opens.
        liveItem.id?.let { liveId ->
            EventTracker.trackEvent("click", "contentClick", "内容的点击", 0, liveItem.id, "看直播", "")
            liveItemComponent.context.startActivity<ActivityDetailsActivity>(
                "activityId" to "${liveId}"
            )
        }
    }
}
