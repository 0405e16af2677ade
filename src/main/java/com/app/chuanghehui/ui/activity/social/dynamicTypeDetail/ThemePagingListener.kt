/*
 * A paging retry hook that asks the presenter to load the requested page of topic viewpoints for
 * the activity's user and tag.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import com.app.chuanghehui.commom.base.RetryTask

class ThemePagingListener(private val activity: ThemeListActivity) : RetryTask() {

    override fun onRetry(page: Int, count: Int) {
        activity.presenter?.loadTopicViewpoints(page, activity.getUserId(), activity.getTagId())
    }
}
