/*
 * Retry hook that reloads the given page of dynamic comments through the exercise detail
 * activity's presenter.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class ExercisePageUtil(private val activity: ExerciseDetailActivity) : RetryTask() {
    override fun onRetry(page: Int, limit: Int) {
        activity.presenter?.loadDynamicComments(activity.userId, activity.ugcId,
                page = page, object_type = activity.objectType)
    }
}
