package com.app.chuanghehui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.MessageListBean
import com.app.chuanghehui.ui.activity.msg.NoticeListActivity
import com.app.chuanghehui.ui.activity.msg.SocialMsgActivity
import com.bumptech.glide.Glide
import org.jetbrains.anko.startActivity

/**
 * 消息页顶部的通知分类（系统、课程、活动、评论…），显示未读数，点击进入对应列表
 */
class MessageHeadAdapter(private val activity: BaseActivity) : BaseRecyclerAdapter<MessageListBean>(activity) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseViewHolder(inflater.inflate(R.layout.item_message_head, parent, false))
    }

    override fun getDataCount(): Int = data!!.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data!![position]
        val itemView = holder.itemView
        Glide.with(activity).load(item.cover).into(itemView.findViewById<ImageView>(R.id.ivHeadIcon))
        itemView.findViewById<TextView>(R.id.tvHeadName).text = item.type_name
        val unread = item.unreadCnt ?: 0
        val tvUnread = itemView.findViewById<TextView>(R.id.tvHeadUnread)
        tvUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        tvUnread.text = if (unread > 99) "99+" else unread.toString()
        itemView.setOnClickListener {
            if (item.type == "comment") {
                activity.startActivity<SocialMsgActivity>("title" to item.type_name)
            } else {
                activity.startActivity<NoticeListActivity>("type" to item.type, "title" to item.type_name)
            }
        }
    }
}
