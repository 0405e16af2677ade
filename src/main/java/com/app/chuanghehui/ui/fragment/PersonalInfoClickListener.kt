/*
 * Click handler that opens the user info screen from the given fragment, after a click-allowed
 * check and two analytics events.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.UserInfoV4Activity
import org.jetbrains.anko.startActivity

class PersonalInfoClickListener(private val fragment :MyFragment ) :View.OnClickListener{
    override fun onClick(view: View?) {
        // Disallowed clicks skip both the tracking and the navigation.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        EventTracker.trackEventDetailed("click", "personalInformationPageView", "完善信息的访问", "我的")
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "personalInformationPageView", mapOf("event_source" to "我的"))
        // A detached fragment has no activity, so nothing opens, but both events are already
        // logged.
        fragment.activity?.let {
            it.startActivity<UserInfoV4Activity>()
        }
    }
}
