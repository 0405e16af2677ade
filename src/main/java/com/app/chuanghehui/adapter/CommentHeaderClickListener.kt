/*
 * Forwards a tap on a comment's header view to the header callback, passing the comment captured
 * when this listener was created.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.DynamicCommentBean

/**
 * 评论头部项点击监听器
 */
internal class CommentHeaderClickListener(
    private val viewHolder: CommentAdapter.CommentViewHolder,
    private val comment: DynamicCommentBean.CommentsBean,
    private val pageSource: String?,
    private val onHeaderItemClick: (comment: DynamicCommentBean.CommentsBean) -> Unit,
    private val onCommentItemClick: (comment: DynamicCommentBean.CommentsBean) -> Unit,
    private val onCommentItemLongClick: (comment: DynamicCommentBean.CommentsBean) -> Unit
) : View.OnClickListener {
    /**
     * The clicked view is ignored; the result depends only on the comment bound at construction,
     * and the other constructor values are not read here.
     */
    override fun onClick(v: View?) {
        // 调用头部项点击事件
        onHeaderItemClick(comment)
    }
}
