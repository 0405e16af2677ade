/*
 * Handles a tap on an exercise author. Guests are sent to the guest-mode screen and nothing is
 * tracked. For everyone else, the visit is logged twice and the author's page opens: the personal
 * page if the author is the current user, otherwise the other-person page, with the author id
 * passed as "user_id".
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ExercisesBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

internal class ExerciseAuthorClickListener(private val adapter: ExerciseListAdapter, private val data: ExercisesBean.Data) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserController.isGuest()) {
            /*游客模式*/
            val context = adapter.context ?: return
            context.startActivity<GuestModeActivity>()
            return
        }
        EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "刻意练习", eventId = data.authors?.id.toString())


        // The same visit goes to the Umeng logger, with the source and author id as map entries.
        val pairs = arrayOf("event_source" to "刻意练习", "event_id" to data.authors?.id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf(*pairs))
        // Both ids are compared as text, so their declared types need not match.
        if (data.authors?.id.toString() == UserController.getUserInfo().user.id.toString()) {
            /*我的*/
            adapter.context!!.startActivity<PersonalPageActivity>("user_id" to "${data.authors?.id}")
        } else {
            adapter.context!!.startActivity<OtherPersonalPageActivity>("user_id" to "${data.authors?.id}")
        }
    }
}
