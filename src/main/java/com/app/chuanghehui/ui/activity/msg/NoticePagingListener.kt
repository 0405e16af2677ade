/*
 * Fetches the requested notice page for the activity's type through its presenter; the limit
 * argument is not used.
 */
package com.app.chuanghehui.ui.activity.msg

import com.app.chuanghehui.commom.base.RetryTask

/**
 * 通知列表分页加载监听器
 * 处理分页加载逻辑
 */
class NoticePagingListener(
    private val activity: NoticeListActivity
) : RetryTask() {
    
    override fun onRetry(page: Int, limit: Int) {
        activity.contactPresenter?.loadNoticeList(activity.type, page)
    }
}
