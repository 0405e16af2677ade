/*
 * Click listener that logs a personal-information page view, with the personal home page as its
 * source, to both trackers. It then opens UserInfoV4Activity with no extras.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import org.jetbrains.anko.startActivity

internal class OtherPersonalPageInfoClickListener(private val activity: OtherPersonalPageActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The fourth argument gives the source for the detailed tracker. It matches the
        // event_source sent to Umeng on the next line.
        EventTracker.trackEventDetailed("click", "personalInformationPageView", "完善信息的访问", "个人主页")
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalInformationPageView", mapOf("event_source" to "个人主页"))
        activity.startActivity<UserInfoV4Activity>()
    }
}
