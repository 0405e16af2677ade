/*
 * Click handler that hands the comment bean fixed at construction to a caller-supplied lambda when
 * the view is tapped.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.view.View
import com.app.chuanghehui.model.QuestionListAnswerBean.AnswerListBean.WonderfulCommentBean

internal class CommentClickListener(
    private val listener: (WonderfulCommentBean) -> Unit,
    private val bean: WonderfulCommentBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.invoke(bean)
    }
}
