package com.app.chuanghehui.adapter

import android.app.Activity
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.MessageListBean
import com.app.chuanghehui.social.im.model.Conversation
import com.app.chuanghehui.social.im.model.NormalConversation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.qcloud.presentation.presenter.ConversationPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * 消息列表：顶部是通知分类（MessageListBean），其后是 IM 会话（左滑可删除）
 *
 * @param messageCount 顶部通知分类的条数
 * @param items 显示的全部条目（通知分类 + 会话）
 * @param conversations 其中的会话，删除时一并移除
 */
class MessageListAdapter(
    private val activity: Activity,
    val presenter: ConversationPresenter?,
    val messageCount: Int,
    val items: ArrayList<Any>,
    val conversations: LinkedList<Conversation>,
    val onItemsClick: (Any) -> Unit,
    val onDeleteClick: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val avatarOptions = RequestOptions.circleCropTransform().error(R.drawable.header_default)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_message_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val itemView = holder.itemView
        val ivAvatar = itemView.findViewById<ImageView>(R.id.ivMessageAvatar)
        val tvName = itemView.findViewById<TextView>(R.id.tvMessageName)
        val tvContent = itemView.findViewById<TextView>(R.id.tvMessageContent)
        val tvTime = itemView.findViewById<TextView>(R.id.tvMessageTime)
        val tvDelete = itemView.findViewById<TextView>(R.id.tvMessageDelete)
        var unread = 0L
        when (item) {
            is MessageListBean -> {
                Glide.with(activity).load(item.avatar ?: item.cover).apply(avatarOptions).into(ivAvatar)
                tvName.text = item.type_name
                tvContent.text = item.content
                tvTime.text = item.time_text
                unread = (item.unreadCnt ?: 0).toLong()
                tvDelete.visibility = View.GONE
            }
            is Conversation -> {
                Glide.with(activity).load(item.getAvatar()).apply(avatarOptions).into(ivAvatar)
                tvName.text = item.getName()
                tvContent.text = item.getLastMessageSummary()
                tvTime.text = formatTime(item.getLastMessageTime())
                unread = item.unreadNum
                tvDelete.visibility = if (item is NormalConversation) View.VISIBLE else View.GONE
                tvDelete.setOnClickListener(ConversationDeleteListener(this, item, holder))
            }
            else -> {
                tvDelete.visibility = View.GONE
            }
        }
        val tvUnread = itemView.findViewById<TextView>(R.id.tvMessageUnread)
        tvUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        tvUnread.text = if (unread > 99) "99+" else unread.toString()
        itemView.findViewById<View>(R.id.llMessageContent).setOnClickListener(CallbackClickListener2(this, item))
    }

    /** 会话时间（秒）：当天显示时分，其余显示月日 */
    private fun formatTime(seconds: Long): String {
        if (seconds <= 0) return ""
        val millis = seconds * 1000
        val pattern = if (DateUtils.isToday(millis)) "HH:mm" else "MM-dd"
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
    }
}
