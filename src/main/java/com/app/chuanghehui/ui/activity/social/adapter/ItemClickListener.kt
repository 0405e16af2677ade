/*
 * Passes a click on an answer row to the onItemClick callback.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.view.View
import com.app.chuanghehui.model.QuestionListAnswerBean

internal class ItemClickListener(private val activityHolder: AnswerListAdapter.AnswerViewHolder,
                                 private val answerBean: QuestionListAnswerBean.AnswerListBean,
                                 private val onBound: (Any?,Any?)->Unit,
                                 private val onItemClick: (Any?)->Unit,
                                 private val onExtra: (Any?)->Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignores the clicked View and passes the bean fixed at construction, so a recycled row
        // needs a new listener.
        onItemClick.invoke(answerBean)
    }
}
