/*
 * Opens UserInfoV4Activity from the personal page. It first logs the personalInformationPageView
 * event to both trackers, naming the personal page as the source.
 */
package com.app.chuanghehui.ui.activity.social

import android.content.Intent
import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity

/**
 * 个人完成信息访问的点击监听器
 */
class PersonalInfoClickListener(private val activity: PersonalPageActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventTracker.trackEventDetailed("click", "personalInformationPageView", "完善信息的访问", "个人主页")
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalInformationPageView", mapOf("event_source" to "个人主页"))
        // The intent carries no extras.
        activity.startActivity(Intent(activity, UserInfoV4Activity::class.java))
    }
}
