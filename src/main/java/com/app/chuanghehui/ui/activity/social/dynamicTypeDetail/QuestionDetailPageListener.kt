/*
 * On retry, asks the question activity's presenter to load answers for the given page; nothing
 * loads while the presenter is null.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class QuestionDetailPageListener(private val activity: QuestionDetailActivity) : RetryTask() {
    override fun onRetry(page: Int,groupId:Int) {
        activity.presenter?.loadQuestionAnswers(activity.userId, activity.contentId, page, activity.objectType)
    }
}
