package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.MessageBean

/**
 * 某一类通知消息的列表
 */
class MessagesAdapter(
    private val context: Context,
    private val list: List<MessageBean.Message>
) : RecyclerView.Adapter<MessagesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_v2, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_msg_time).text = item.created_at ?: ""
        holder.itemView.findViewById<TextView>(R.id.tv_msg_title).text = item.title ?: ""
        holder.itemView.findViewById<TextView>(R.id.tv_msg_content).text = item.content ?: ""
    }
}
