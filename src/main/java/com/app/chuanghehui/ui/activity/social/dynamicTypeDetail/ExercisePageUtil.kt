package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class ExercisePageUtil(private val activity: ExerciseDetailActivity) : RetryTask() {
    override fun onRetry(page: Int, limit: Int) {
        activity.getPresenter()?.loadDynamicComments(activity.getUserId(), activity.getUgcId(),
                page = page, objectType = activity.getObjectType())
    }
}
