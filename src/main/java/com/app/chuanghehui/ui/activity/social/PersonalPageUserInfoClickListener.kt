/*
 * Opens UserInfoV4Activity from the personal page after recording the visit with the detailed
 * tracker and with Umeng.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import org.jetbrains.anko.startActivity

class PersonalPageUserInfoClickListener : View.OnClickListener {

    private val activity: PersonalPageActivity

    constructor(activity: PersonalPageActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // Both calls use the event name personalInformationPageView and the same source string;
        // the four trailing nulls leave the remaining detail fields empty.
        EventTracker.trackEventDetailed(
            "click",
            "personalInformationPageView",
            "完善信息的访问",
            "个人主页",
            null,
            null,
            null,
            null
        )
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalInformationPageView", mapOf("event_source" to "个人主页"))
        this.activity.startActivity<UserInfoV4Activity>()
    }

}
