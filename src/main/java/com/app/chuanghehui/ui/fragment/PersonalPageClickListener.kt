/*
 * Opens the current user's personal page from the My tab. Once the click throttle passes, it logs
 * a homepage-view event with the user's id to both analytics channels, then starts
 * PersonalPageActivity with that id as the user_id extra.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

internal class PersonalPageClickListener(private val fragment: MyFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "我的", eventId = UserController.getUserInfo().user.id)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf(
                "event_source" to "我的",
                "event_id" to UserController.getUserInfo().user.id
            ))
        // Only the navigation depends on the activity, so the events are logged even when the
        // fragment is detached.
        fragment.activity?.run {
            val user_id = UserController.getUserInfo().user.id
            startActivity<PersonalPageActivity>("user_id" to user_id)
        }
    }

}
