package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ExercisesCommentListBean

/**
 * 练习评论下的回复：点昵称进入其主页，点内容回复这条回复
 */
class ExerciseCommentAdapter(
    val context: Context,
    private val list: List<ExercisesCommentListBean.Data.Replies>,
    private val onItemClick: (ExercisesCommentListBean.Data.Replies) -> Unit
) : RecyclerView.Adapter<ExerciseCommentAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exercise_reply, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val replies = list[position]
        holder.itemView.findViewById<TextView>(R.id.tv_reply_user).text = replies.user.nickname
        holder.itemView.findViewById<TextView>(R.id.tv_reply_user).setOnClickListener(ReplyUserClickListener(this, replies))
        holder.itemView.findViewById<TextView>(R.id.tv_reply_text).text =
            if (replies.parent.id == 0) "：${replies.content}"
            else " 回复 ${replies.parent.user.nickname}：${replies.content}"
        holder.itemView.findViewById<TextView>(R.id.tv_reply_text).setOnClickListener { onItemClick(replies) }
    }
}
