/*
 * Shows WechatComment-style rows for a list of WonderfulCommentBean items in a RecyclerView, using
 * one row layout per item. The adapter reads its items from the base class's data list. It passes
 * each item, with the two click callbacks given at construction, to CommentViewHolder.bind. bind
 * fills in the username, content, time, like state and avatar, and installs the click listeners. A
 * tap on the row goes to the comment callback, while the avatar and like-icon listeners are given
 * the header callback.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.QuestionListAnswerBean.AnswerListBean.WonderfulCommentBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CommentAdapter(context: Context, private val onHeaderItemClick: (WonderfulCommentBean) -> Unit, private val onCommentItemClick: (WonderfulCommentBean) -> Unit)
    : BaseRecyclerAdapter<WonderfulCommentBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_comment, parent, false)
        return CommentViewHolder(view)
    }

    /**
     * data must be set before the list is laid out, because a null list throws here through the !!
     * operator.
     */
    override fun getItemCount(): Int {
        return this.data!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            holder.bind( this.data!![position], onHeaderItemClick, onCommentItemClick)
        }
    }

    /**
     * There is only one view type, so onCreateViewHolder always inflates item_comment.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    class CommentViewHolder(itemView: View) : BaseViewHolder(itemView) {
        fun bind(itemData: WonderfulCommentBean, onHeaderItemClick: (WonderfulCommentBean) -> Unit, onCommentItemClick: (WonderfulCommentBean) -> Unit) {
            itemView.findViewById<TextView>(R.id.tv_username).apply {
                text = itemData.user_info?.nick_name.toString()
            }
            itemView.findViewById<TextView>(R.id.tv_content).apply {
                text = itemData.content
            }
            // The reply line is hidden on every bind, so no recycled row ever shows it.
            itemView.findViewById<TextView>(R.id.tv_reply_parent).apply {
                visibility = View.GONE

            }
            itemView.findViewById<TextView>(R.id.tv_create_at).apply {
                text = itemData.create_at
            }

            // A had_like of 0 shows the off icon, and any other value, such as 1, shows the on
            // icon.
            if (itemData.had_like == 0) {
                itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_off)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_like_on)
            }

            itemView.findViewById<TextView>(R.id.tv_like).apply {
                if (itemData.like_num > 10000) {
                    text = itemData.like_num.toString()
                } else {
                    // A count of 0 or less shows the label 点赞 instead of a number, while a count
                    // of 37 shows 37.
                    text = if (itemData.like_num > 0) itemData.like_num.toString() else "点赞"
                }

            }
            itemView.findViewById<ImageView>(R.id.iv_like).apply {
                setOnClickListener(LikeClickListener2(itemView, this@CommentViewHolder, itemData, onHeaderItemClick))
            }
            Glide.with(context).load(itemData.user_info?.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(itemView.findViewById<ImageView>(R.id.iv_header))

            itemView.findViewById<ImageView>(R.id.iv_header).apply {
                setOnClickListener(HeaderClickListener(this@CommentViewHolder, itemData, onHeaderItemClick))
            }
            // Listeners are set again on each bind, so a recycled row reports its current item
            // rather than the one it showed before.
            itemView.setOnClickListener(CommentClickListener(onCommentItemClick,itemData))
        }

    }

}
