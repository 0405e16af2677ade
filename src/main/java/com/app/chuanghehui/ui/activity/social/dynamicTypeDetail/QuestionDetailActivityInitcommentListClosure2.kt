/*
 * Singleton callback that accepts a QuestionListAnswerBean answer and ignores it; invoking it has
 * no effect.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.model.QuestionListAnswerBean

internal object QuestionDetailActivityInitcommentListClosure2 : (QuestionListAnswerBean.AnswerListBean) -> Unit {
    override fun invoke(answer: QuestionListAnswerBean.AnswerListBean) {
    }
}
