/*
 * Opens the more menu on another user's profile: each click logs analytics, builds a fresh popup
 * for the current relation type, stores it on the activity and shows it at the ivMore2 anchor.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.app.chuanghehui.ui.activity.social.compnent.HomePagePopupComponent

/**
 * 个人页面更多菜单栏点击的响应监听器
 */
internal class MoreMenuClickListener(val activity: OtherPersonalPageActivity, val pageInfo: PersonalPageInfoBean)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        EventTracker.trackEventDetailed("click", "homepage_MoreClick", "更多的点击")
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepage_MoreClick", mapOf("event_id" to OtherPersonalPageActivity.getUserId(activity).toString()))
        activity.apply {
            popupComponent = HomePagePopupComponent(activity, OtherPersonalPageActivity.getRelationType(this))
            popupComponent!!.showAtAnchor(R.id.ivMore2)
            // The listener gets this object so menu actions can reach the same activity and page
            // info.
            popupComponent?.setOnItemClickListener(HomePageMenuItemListener2(this@MoreMenuClickListener))
        }
    }
}
