/*
 * Handles a tap on a comment author by recording a homepage visit with source "评论" through two
 * EventTracker calls, then opening that author's profile screen, which is the own-profile activity
 * when the author is the signed-in user.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

internal class CommentAuthorClickListener(
    private val host: RecommandUserAdapter.HostContext,
    private val user: NewsBean.Dynamic_data.RecommandUser,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // The author's numeric id is sent as text so that the logged event points at the profile
        // being visited.
        EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = user.id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", hashMapOf(
            "event_source" to "评论",
            "event_id" to "${user.id}"
        ))

        // The signed-in user's own page differs from other users' pages
        if (user.id.toString() == UserController.loginInfo().user.id) {
            // Both branches pass the id as the string extra "user_id", so id 42 arrives as "42".
            host.context.startActivity<PersonalPageActivity>(
                "user_id" to "${user.id}"
            )
        } else {
            host.context.startActivity<OtherPersonalPageActivity>(
                "user_id" to "${user.id}"
            )
        }
    }
}
