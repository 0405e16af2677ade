package com.app.chuanghehui.social.im.model.msg

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageStatus
import com.tencent.imsdk.ext.message.TIMMessageExt
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 聊天消息的基类：包装一条 TIMMessage，负责在聊天列表的一行里显示自己
 */
abstract class Message {

    lateinit var timMessage: TIMMessage

    /** 显示在消息下方的说明（如发送失败的原因），为空不显示 */
    var desc: String? = null

    /** 是否在消息上方显示时间 */
    private var hasTime = false

    /** 显示消息 */
    abstract fun showMessage(viewHolder: ImChatsAdapter.ChatViewHolder, context: Context)

    /** 消息摘要，用于会话列表 */
    abstract fun getSummary(): String

    /** 与上一条消息相隔 5 分钟以上才显示时间；没有上一条时总是显示 */
    fun setHasTime(message: TIMMessage?) {
        hasTime = message == null || timMessage.timestamp() - message.timestamp() > 300
    }

    fun isSelf(): Boolean = timMessage.isSelf

    fun isSendFail(): Boolean = timMessage.status() == TIMMessageStatus.SendFail

    /** 从本地删除这条消息 */
    fun remove() {
        TIMMessageExt(timMessage).remove()
    }

    fun getSender(): String = timMessage.sender ?: ""

    /** 清空气泡里上次显示的内容 */
    fun clearView(viewHolder: ImChatsAdapter.ChatViewHolder) {
        getBubbleView(viewHolder).removeAllViews()
        getBubbleView(viewHolder).setOnClickListener(null)
    }

    /** 按收发方向切换左右两侧，返回消息内容所在的气泡 */
    fun getBubbleView(viewHolder: ImChatsAdapter.ChatViewHolder): RelativeLayout {
        viewHolder.systemMessage.visibility = if (hasTime) View.VISIBLE else View.GONE
        viewHolder.systemMessage.text = getChatTimeStr(timMessage.timestamp())
        showDesc(viewHolder)
        return if (timMessage.isSelf) {
            viewHolder.leftPanel.visibility = View.GONE
            viewHolder.rightPanel.visibility = View.VISIBLE
            viewHolder.rightMessage
        } else {
            viewHolder.leftPanel.visibility = View.VISIBLE
            viewHolder.rightPanel.visibility = View.GONE
            viewHolder.leftMessage
        }
    }

    /** 发送中 / 发送失败的状态 */
    fun showStatus(viewHolder: ImChatsAdapter.ChatViewHolder) {
        when (timMessage.status()) {
            TIMMessageStatus.Sending -> {
                viewHolder.sendError.visibility = View.GONE
                viewHolder.sending.visibility = View.VISIBLE
            }
            TIMMessageStatus.SendFail -> {
                viewHolder.sendError.visibility = View.VISIBLE
                viewHolder.sending.visibility = View.GONE
                viewHolder.leftPanel.visibility = View.GONE
            }
            else -> {
                viewHolder.sendError.visibility = View.GONE
                viewHolder.sending.visibility = View.GONE
            }
        }
    }

    private fun showDesc(viewHolder: ImChatsAdapter.ChatViewHolder) {
        if (desc.isNullOrEmpty()) {
            viewHolder.rightDesc.visibility = View.GONE
        } else {
            viewHolder.rightDesc.visibility = View.VISIBLE
            viewHolder.rightDesc.text = desc
        }
    }

    /** 聊天时间：当天只显示时分，其余显示月日时分 */
    private fun getChatTimeStr(timeStamp: Long): String {
        val millis = timeStamp * 1000
        val pattern = if (DateUtils.isToday(millis)) "HH:mm" else "MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
    }
}
