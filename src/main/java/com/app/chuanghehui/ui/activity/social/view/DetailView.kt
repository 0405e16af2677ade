/*
 * Display callbacks through which a detail screen receives viewpoint detail, dynamic comments,
 * question answers or a message.
 */
package com.app.chuanghehui.ui.activity.social.view

import com.app.chuanghehui.model.DynamicCommentBean
import com.app.chuanghehui.model.QuestionListAnswerBean
import com.app.chuanghehui.model.ViewPointDetailBean

interface DetailView {

    fun showViewPointDetail(bean: ViewPointDetailBean)

    /**
     * The comment bean may be null here, unlike the beans of the other display calls.
     */
    fun showDynamicComment(bean: DynamicCommentBean?, isMore: Boolean)

    fun showMessage(message: String)

    fun showQuestionAnswers(bean: QuestionListAnswerBean, isMore: Boolean)


}
