package com.app.chuanghehui.social.im.model

import android.content.Context
import com.tencent.imsdk.TIMConversationType

/**
 * 会话列表里的一项：按最后一条消息的时间倒序排列，identify + type 相同即同一会话
 */
abstract class Conversation : Comparable<Conversation> {

    /** 会话对方的 id（单聊为用户 id，群聊为群 id） */
    var identify: String? = null

    var type: TIMConversationType = TIMConversationType.Invalid

    /** 未读消息数 */
    abstract val unreadNum: Long

    abstract fun getLastMessageTime(): Long

    abstract fun getLastMessageSummary(): String

    abstract fun getName(): String

    /** 头像地址，没有为空串 */
    abstract fun getAvatar(): String

    /** 打开会话 */
    abstract fun navToDetail(context: Context)

    /** 全部标记为已读 */
    abstract fun readAllMessage()

    override fun compareTo(other: Conversation): Int {
        val timeGap = other.getLastMessageTime() - getLastMessageTime()
        return if (timeGap > 0) 1 else if (timeGap < 0) -1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conversation) return false
        return identify == other.identify && type == other.type
    }

    override fun hashCode(): Int = 31 * (identify?.hashCode() ?: 0) + type.hashCode()
}
