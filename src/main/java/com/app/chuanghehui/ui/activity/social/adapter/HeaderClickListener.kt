/*
 * Click handler for a comment header that passes the comment bean fixed at construction to a
 * lambda. It never reads the clicked view.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.view.View
import com.app.chuanghehui.model.QuestionListAnswerBean.AnswerListBean.WonderfulCommentBean

internal class HeaderClickListener(
    private val holder: CommentAdapter.CommentViewHolder,
    private val bean: WonderfulCommentBean,
    private val listener: (WonderfulCommentBean) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.invoke(bean)
    }
}
