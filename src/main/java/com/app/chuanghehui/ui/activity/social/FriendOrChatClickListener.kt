/*
 * Handles the action button on another user's profile: when the page info marks the user as not a
 * friend, it opens the friend verification page, otherwise it opens a one-to-one chat with them.
 * Each branch logs the click to both analytics calls before navigating.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.PersonalPageInfoBean
import com.app.chuanghehui.social.im.ui.activity.ChatActivity
import com.app.chuanghehui.social.im.ui.activity.FriendVerifyActivity
import com.tencent.imsdk.TIMConversationType
import org.jetbrains.anko.startActivity

/**
 * 添加好友或开始聊天的响应监听
 */
internal class FriendOrChatClickListener(private val activity: OtherPersonalPageActivity,
                                private val pageInfo: PersonalPageInfoBean)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 means not a friend; any other is_friend value takes the chat branch, which also
        // passes the profile avatar.
        if (pageInfo.is_friend == 0) {
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "friendApplicationClick", mapOf("event_source" to "个人主页"))
            EventTracker.trackEventDetailed("click", "friendApplicationClick", eventSource = "个人主页")
            activity.startActivity<FriendVerifyActivity>("identify" to OtherPersonalPageActivity.getUserId(activity).toString())
        }
        else {
            EventTracker.logUmengEvent(MyApp.instance().applicationContext, "conversationClick", mapOf("event_source" to "个人中心"))
            EventTracker.trackEventDetailed("click", "conversationClick", eventSource = "个人中心")
            ChatActivity.navToChat(activity, OtherPersonalPageActivity.getUserId(activity), TIMConversationType.C2C, pageInfo.avatar)
        }
    }
}
