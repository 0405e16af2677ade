package com.app.chuanghehui.social.im.model

import android.content.Context
import com.app.chuanghehui.social.im.model.msg.Message
import com.app.chuanghehui.social.im.model.msg.MessageFactory
import com.app.chuanghehui.social.im.model.msg.TextMessage
import com.app.chuanghehui.social.im.ui.activity.ChatActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager

/**
 * 单聊或群聊会话
 */
open class NormalConversation(private val conversation: TIMConversation?) : Conversation() {

    /** 最后一条消息（新消息到达时由列表更新） */
    private var lastMessage: Message? = null

    init {
        if (conversation != null) {
            identify = conversation.peer
            type = conversation.type
        }
    }

    fun setLastMessage(message: Message?) {
        lastMessage = message
    }

    override val unreadNum: Long
        get() = conversation?.unreadMessageNum ?: 0

    override fun getLastMessageTime(): Long {
        if (conversation?.hasDraft() == true) {
            val draftTime = conversation.draft.timestamp
            val messageTime = lastMessage?.timMessage?.timestamp() ?: 0
            return if (draftTime > messageTime) draftTime else messageTime
        }
        return lastMessage?.timMessage?.timestamp() ?: conversation?.lastMsg?.timestamp() ?: 0
    }

    override fun getLastMessageSummary(): String {
        val draft = if (conversation?.hasDraft() == true) conversation.draft else null
        if (draft != null) {
            return "[草稿]" + TextMessage.getString(draft.elems, com.app.chuanghehui.MyApp.instance())
        }
        val message = lastMessage ?: conversation?.lastMsg?.let { MessageFactory.getMessage(it) }
        return message?.getSummary() ?: ""
    }

    override fun getName(): String {
        val id = identify ?: return ""
        return if (type == TIMConversationType.Group) {
            val groupName = conversation?.groupName
            if (groupName.isNullOrEmpty()) id else groupName
        } else {
            FriendshipInfo.getInstance().getProfile(id)?.name ?: id
        }
    }

    override fun getAvatar(): String {
        val id = identify ?: return ""
        return if (type == TIMConversationType.Group) {
            TIMGroupManager.getInstance().queryGroupInfo(id)?.faceUrl ?: ""
        } else {
            FriendshipInfo.getInstance().getProfile(id)?.avatarUrl ?: ""
        }
    }

    override fun navToDetail(context: Context) {
        val id = identify ?: return
        if (type == TIMConversationType.Group) {
            ChatActivity.navToChat(context, id, getName(), type)
        } else {
            ChatActivity.navToChat(context, id, type, getAvatar())
        }
    }

    override fun readAllMessage() {
        conversation?.setReadMessage(null, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
            }
        })
    }
}
