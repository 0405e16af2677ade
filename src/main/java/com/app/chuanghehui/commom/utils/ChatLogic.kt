package com.app.chuanghehui.commom.utils

import android.app.Activity
import com.app.chuanghehui.social.im.ui.activity.ChatActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.tencent.imsdk.TIMConversationType
import org.jetbrains.anko.startActivity

/**
 * 私信：游客先去登录，否则打开单聊
 */
object ChatLogic {
    fun chatEvent(activity: Activity, userId: String) {
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            ChatActivity.navToChat(activity, userId, TIMConversationType.C2C, "")
        }
    }
}
