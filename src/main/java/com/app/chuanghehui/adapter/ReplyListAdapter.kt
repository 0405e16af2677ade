package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ExercisesCommentRaplyBean

/**
 * 练习评论下的回复列表：直接回复评论的显示“昵称：内容”，回复他人回复的显示“昵称 回复 对方：内容”
 */
class ReplyListAdapter(
    private val context: Context,
    private val commentId: Int,
    private val list: List<ExercisesCommentRaplyBean.Data.Replies>,
    val onItemClick: (ExercisesCommentRaplyBean.Data.Replies) -> Unit
) : RecyclerView.Adapter<ReplyListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reply_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val replies = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_reply_content).text =
            if (replies.parent_id == commentId || replies.parent.id == 0) {
                "${replies.user.nickname}：${replies.content}"
            } else {
                "${replies.user.nickname} 回复 ${replies.parent.user.nickname}：${replies.content}"
            }
        holder.itemView.setOnClickListener(RepliesClickListener(this, replies))
    }
}
