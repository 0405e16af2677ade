/*
 * Reloads topics for the page number that RetryTask passes to onRetry; pageSize is ignored.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.commom.base.RetryTask

class ChooseTopicPageChangeListener(private val activity: ChooseTopicActivity): RetryTask(){
    override fun onRetry(page: Int, pageSize: Int) {
        activity.fetchTopics(page)
    }
}
