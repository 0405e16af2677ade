/*
 * Fetches the requested page of comments through the activity's presenter; the limit argument is
 * not used.
 */
package com.app.chuanghehui.ui.activity.msg

import com.app.chuanghehui.commom.base.RetryTask

/**
 * 社交消息分页加载监听器
 * 处理分页加载逻辑
 */
class SocialPagingListener(
    private val activity: SocialMsgActivity
) : RetryTask() {
    
    override fun onRetry(page: Int, limit: Int) {
        activity.presenter?.loadComments(page)
    }
}
