/*
 * Opens the follow list for the user shown on the personal page, after logging the click to both
 * event trackers.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import org.jetbrains.anko.startActivity

class PersonalPageFollowClickListener : View.OnClickListener {

    private val activity: PersonalPageActivity

    constructor(activity: PersonalPageActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        com.app.chuanghehui.Tools.EventTracker.trackEventDetailed("click", "followListClick", "关注列表入口的点击", null, null, null, activity.userId, null);
        com.app.chuanghehui.Tools.EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followListClick", mapOf("event_id" to activity.userId))
        // The page's userId is the tracked event id and also the user_id extra; isSelf is always 0
        // here.
        this.activity.startActivity<FollowListActivity>("isSelf" to 0, "user_id" to activity.userId)
    }

}
