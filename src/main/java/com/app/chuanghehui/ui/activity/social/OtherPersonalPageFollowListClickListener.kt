/*
 * Click listener that logs a follow-list click to the detailed tracker and to Umeng, with both
 * events keyed by the viewed user's id. It then opens FollowListActivity for that user.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import org.jetbrains.anko.startActivity

/**
 * 查看关注列表
 */
internal class OtherPersonalPageFollowListClickListener(private val activity: OtherPersonalPageActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        //显示关注列表
        EventTracker.trackEventDetailed("click", "followListClick", "关注列表入口的点击", eventId = activity.userId)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "followListClick", mapOf("event_id" to activity.userId))
        // Anko's startActivity places isSelf set to 1 and user_id into the Intent as extras.
        activity.startActivity<FollowListActivity>("isSelf" to 1, "user_id" to activity.userId)
    }
}
