package com.app.chuanghehui.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.ViewPointDetailBean.ContentBean.WonderfulCommentBean
import com.app.chuanghehui.ui.activity.social.compnent.CommentClickPopupComponent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * 精选评论列表适配器（观点、文章、回答、练习详情页）
 * objectType 为 "7" 时评论属于练习，点赞/删除走评论接口，否则走 UGC 接口
 */
class WonderfulCommentAdapter(
    private val objectType: String,
    private val activity: Activity,
    private val onHeaderItemClick: (WonderfulCommentBean) -> Unit,
    private val onReplyClick: (WonderfulCommentBean) -> Unit,
    private val onDeleted: (WonderfulCommentBean) -> Unit
) : BaseRecyclerAdapter<WonderfulCommentBean>(activity) {

    private val popupHolder = PopupHolder(activity)

    init {
        setShowFailLayout(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(inflater.inflate(R.layout.item_comment, parent, false))
    }

    override fun getItemCount(): Int = getData().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.fillData(getData()[position])
        }
    }

    override fun getItemViewType(position: Int): Int = 0

    fun addItems(list: List<WonderfulCommentBean>?) = addData(list)

    fun addItem(item: WonderfulCommentBean) {
        getData().add(item)
        notifyItemInserted(getData().size - 1)
    }

    fun remove(item: WonderfulCommentBean) {
        val index = getData().indexOf(item)
        if (index < 0) return
        getData().removeAt(index)
        notifyItemRemoved(index)
    }

    fun removeItem(item: WonderfulCommentBean) = remove(item)

    /** 评论长按菜单（回复、复制、删除）的弹窗，同一时间只显示一个 */
    class PopupHolder(val activity: Activity) {
        private var component: CommentClickPopupComponent? = null

        fun setComponent(component: CommentClickPopupComponent) {
            this.component?.dismiss()
            this.component = component
        }

        fun getPopup(): CommentClickPopupComponent? = component

        fun contextOf(): Context = activity

        companion object {
            fun activityOf(holder: PopupHolder): Activity = holder.activity
        }
    }

    inner class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        fun fillData(comment: WonderfulCommentBean) {
            itemView.findViewById<TextView>(R.id.tv_username).text = comment.user_info?.nick_name.toString()
            val parent = comment.parent_comment
            if (parent == null || parent.parent_name.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_content).text = comment.content
                itemView.findViewById<TextView>(R.id.tv_reply_parent).visibility = View.GONE
            } else {
                val parentName = parent.parent_name.toString()
                SpanHelper.setClickableSpan(
                    itemView.findViewById(R.id.tv_content),
                    context,
                    "回复 " + parentName + "：" + comment.content,
                    3,
                    parentName.length + 3,
                    parent.user_id.toString(),
                    ContextCompat.getColor(context, R.color.text_accent)
                )
                itemView.findViewById<TextView>(R.id.tv_reply_parent).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_reply_parent).text = parentName + "：" + parent.parent_content
            }
            itemView.findViewById<TextView>(R.id.tv_create_at).text = comment.create_at
            itemView.findViewById<ImageView>(R.id.iv_like).setImageDrawable(
                ContextCompat.getDrawable(activity,
                    if (comment.had_like == 0) R.drawable.ic_like_view_comment else R.drawable.ic_like_view_comment_liked)
            )
            if (comment.like_num > 10000) {
                itemView.findViewById<TextView>(R.id.tv_like).text = comment.like_num.toString()
            } else {
                itemView.findViewById<TextView>(R.id.tv_like).text =
                    if (comment.like_num > 0) comment.like_num.toString() else "点赞"
            }
            itemView.findViewById<ImageView>(R.id.iv_like).setOnClickListener(
                LikeClickListener(itemView, this, comment, objectType, {}, {}, {})
            )
            Glide.with(context).load(comment.user_info?.avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(itemView.findViewById<ImageView>(R.id.iv_header))
            itemView.findViewById<ImageView>(R.id.iv_header).setOnClickListener { onHeaderItemClick(comment) }
            itemView.findViewById<TextView>(R.id.tv_content).setOnClickListener(
                CommentClickListener(itemView, popupHolder, comment, objectType,
                    { onHeaderItemClick(it as WonderfulCommentBean) },
                    { onReplyClick(it as WonderfulCommentBean) },
                    { onDeleted(it as WonderfulCommentBean) })
            )
        }
    }
}
