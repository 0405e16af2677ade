package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class ArticleCommentCallback(private val activity: ArticleDetailActivity) : RetryTask() {
    override fun onRetry(page: Int, pageSize: Int) {
        activity.getPresenter()?.loadDynamicComments(activity.getUserId(), activity.getUgcId(), page, activity.getObjectType())
    }
}
