/*
 * On retry, asks the activity's presenter to reload comments for the given page; nothing loads
 * while the presenter is null.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class AnswerDetailPageListener(private val activity: AnswerDetailActivity) : RetryTask() {
    override fun onRetry(page: Int,groupId:Int) {
        activity.presenter?.loadDynamicComments(activity.userId, activity.ugcId, page, activity.objectType)
    }
}
