/*
 * RetryTask subclass that, on each retry, asks the activity's presenter to load dynamic comments
 * for the requested page, using the activity's userId, ugcId and objectType.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class LoadMoreListener(
    private val activity: ThirdArticleDetailActivity
) : RetryTask() {

    override fun onRetry(page: Int, count: Int) {
        // If presenter is null, the safe call skips the request.
        activity.presenter?.loadDynamicComments(
            activity.userId,
            activity.ugcId,
            page,
            activity.objectType
        )
    }
}
