/*
 * Retry task that reloads the article's comments for the requested page through the activity's
 * presenter; pageSize is ignored, and a null presenter does nothing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class ArticleCommentCallback(private val activity: ArticleDetailActivity) : RetryTask() {
    override fun onRetry(page: Int, pageSize: Int) {
        activity.presenter?.loadDynamicComments(activity.userId, activity.ugcId, page, activity.objectType)
    }
}
