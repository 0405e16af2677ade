/*
 * Binds each comment in items to an item_comment_user row showing a circular avatar, nickname,
 * content, date, reply count, like count, like state and a nested RecyclerView of replies. Each
 * clickable view gets its own listener object built from this adapter and the row's data. Replies
 * are bound through a fresh ReplyListAdapter whose click lambda passes the tapped reply to
 * onReplyClick. items is a private var that is never reassigned here, so showing new data means
 * building a new adapter.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.ExercisesCommentRaplyBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

// 练习评论列表适配器，每条评论内嵌回复列表
class ExercisesCommentRaplyAdapter(
    var context: Context,
    private var items: List<ExercisesCommentRaplyBean.Data>,
    var onUserClick: (ExercisesCommentRaplyBean.Data) -> Unit,
    var onContentClick: (ExercisesCommentRaplyBean.Data) -> Unit,
    var onLikeClick: (ExercisesCommentRaplyBean.Data) -> Unit,
    private var onReplyClick: (ExercisesCommentRaplyBean.Data.Replies) -> Unit
) : RecyclerView.Adapter<ExercisesCommentRaplyAdapter.ReplyViewHolder>() {

    companion object {
        private val TAG = ExercisesCommentRaplyAdapter::class.java.simpleName
    }

    class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        // getItemCount is items.size, so binding normally happens only when items is non-empty;
        // this guard returns before indexing if it is empty.
        if (items.isEmpty()) return
        val data = items[position]

        // 1. 绑定用户头像
        Glide.with(context)
            .load(if (data.user.avatar.isEmpty()) R.drawable.room_default_icon else data.user.avatar)
            .apply(RequestOptions.circleCropTransform().error(R.drawable.room_default_icon))
            .into(holder.itemView.findViewById<ImageView>(R.id.coverIV))

        // 2. 绑定昵称
        holder.itemView.findViewById<TextView>(R.id.nameTV)
            .text = data.user.nickname

        // 3. 绑定嵌套回复（replies 列表，使用 ReplyListAdapter）
        if (data.repliesList != null && data.repliesList.isNotEmpty()) {
            holder.itemView.findViewById<RecyclerView>(R.id.purchasedRecy)
                .visibility = View.VISIBLE
            // A new ReplyListAdapter is created on every bind from the comment id and its replies,
            // so a recycled row never shows the previous comment's replies.
            holder.itemView.findViewById<RecyclerView>(R.id.purchasedRecy)
                .adapter = ReplyListAdapter(
                context,
                data.id,
                data.repliesList
            ) { replies ->
                onReplyClick(replies)
            }
        } else {
            // Visibility is set in both branches because holders are recycled; without GONE here,
            // a comment with no replies would keep a list that an earlier row made visible.
            holder.itemView.findViewById<RecyclerView>(R.id.purchasedRecy)
                .visibility = View.GONE
        }

        // 4. 绑定交互文本 (回复数, 点赞数)
        holder.itemView.findViewById<TextView>(R.id.tvComment)
            .text = if (data.repliesList != null) {
            // The reply count comes from the size of repliesList, not from a server field. A null
            // or empty list shows the label 回复 instead of 0, and 3 replies shows
            // AppUtils.formatCount(3) as text.
            if (data.repliesList.size > 0) AppUtils.formatCount(data.repliesList.size)
                .toString() else "回复"
        } else {
            "回复"
        }

        // A likes_count of zero or less shows the label 点赞; any positive count is passed through
        // AppUtils.formatCount.
        holder.itemView.findViewById<TextView>(R.id.followNum)
            .text = if (data.likes_count > 0) AppUtils.formatCount(data.likes_count)
            .toString() else "点赞"

        // 5. 绑定点赞状态
        if (data.is_like) {
            // Both branches set the icon so that a recycled row never keeps another comment's like
            // state.
            holder.itemView.findViewById<ImageView>(R.id.follow)
                .setBackgroundResource(R.drawable.ic_new_follow_live)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.follow)
                .setBackgroundResource(R.drawable.ic_new_un_follow_live)
        }

        // 6. 绑定日期
        holder.itemView.findViewById<TextView>(R.id.timeTV)
            .text = data.date

        // 7. 绑定点击事件
        holder.itemView.findViewById<TextView>(R.id.tvComment).setOnClickListener(
            CommentReplyClickListener(
                this,
                data
            )
        )
        // The whole ll_follow container takes the like-area click, not just the icon, so taps on
        // the count also reach ReplyClickListener2.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_follow).setOnClickListener(
            ReplyClickListener2(
                this,
                data
            )
        )

        holder.itemView.findViewById<TextView>(R.id.practiceContent)
            .text = data.content
        // Taps on the content text use CommentReplyClickListener2, which is separate from the
        // CommentReplyClickListener on the reply count.
        holder.itemView.findViewById<TextView>(R.id.practiceContent).setOnClickListener(
            CommentReplyClickListener2(
                this,
                data
            )
        )

        // The avatar view coverIV gets CommentUserClickListener, so a tap on the picture is
        // handled apart from taps on the text.
        holder.itemView.findViewById<ImageView>(R.id.coverIV).setOnClickListener(
            CommentUserClickListener(
                this,
                data
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so its layout params apply.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_comment_user, parent, false)
        return ReplyViewHolder(view)
    }
}
