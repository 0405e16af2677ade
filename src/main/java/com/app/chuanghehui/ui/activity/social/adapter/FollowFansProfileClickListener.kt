/*
 * Handles a tap on a follow or fan row. It first records a homepage-visit event in two trackers,
 * then opens a profile page for the tapped user.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.FollowFansBean.ListBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.activity.social.adapter.FollowFansAdapter.FollowFansViewHolder
import org.jetbrains.anko.startActivity

class FollowFansProfileClickListener(private val holder: FollowFansViewHolder, val item: ListBean)
    :View.OnClickListener {

    override fun onClick(v: View) {
        EventTracker.trackEventDetailed("click", "homepageView", "个人主页的访问", "评论", eventId = item.user_id.toString())

        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "homepageView", mapOf(
                "event_source" to "评论",
                "event_id" to item.user_id.toString()
            ))

        // User ids are compared as strings. A match means the row is the signed-in user, who gets
        // their own page, while anyone else gets the other-user page, both with the id under
        // "user_id".
        if(item.user_id.toString() == UserController.getUserInfo().user.id){
            holder.context.startActivity<PersonalPageActivity>("user_id" to item.user_id.toString())
        }else {
            holder.context.startActivity<OtherPersonalPageActivity>("user_id" to item.user_id.toString())
        }
    }

}
