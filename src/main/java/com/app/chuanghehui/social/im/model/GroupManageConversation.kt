package com.app.chuanghehui.social.im.model

import android.content.Context
import android.content.Intent
import com.app.chuanghehui.social.im.ui.activity.GroupManageMessageActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem

/**
 * 会话列表里的"群管理通知"：最新一条入群申请 / 邀请，以及未读数
 */
class GroupManageConversation(private var lastMessage: TIMGroupPendencyItem) : NormalConversation(null) {

    private var unreadCount: Long = 0

    init {
        type = TIMConversationType.System
    }

    fun setLastMessage(message: TIMGroupPendencyItem) {
        lastMessage = message
    }

    fun setUnreadCount(count: Long) {
        unreadCount = count
    }

    override val unreadNum: Long
        get() = unreadCount

    override fun getLastMessageTime(): Long = lastMessage.addTime

    override fun getLastMessageSummary(): String {
        val from = lastMessage.fromUser ?: ""
        val group = lastMessage.groupId ?: ""
        return when (lastMessage.pendencyType) {
            TIMGroupPendencyGetType.INVITED_BY_OTHER -> "$from 邀请你加入群 $group"
            else -> "$from 申请加入群 $group"
        }
    }

    override fun getName(): String = "群管理通知"

    override fun getAvatar(): String = ""

    override fun navToDetail(context: Context) {
        readAllMessage()
        context.startActivity(Intent(context, GroupManageMessageActivity::class.java))
    }

    override fun readAllMessage() {
        TIMGroupManager.getInstance().reportGroupPendency(lastMessage.addTime, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
                unreadCount = 0
            }
        })
    }
}
