/*
 * Retry hook for the message list: onRetry reloads comments for the given page through
 * messageLoader, ignores pagesize, and skips the reload when the loader is null.
 */
package com.app.chuanghehui.ui.fragment.message

import com.app.chuanghehui.commom.base.RetryTask

class MessageListLoader(fragment: MessageListFragment) : RetryTask() {
    private val fm = fragment
    override fun onRetry(page: Int, pagesize: Int) {
        fm.messageLoader?.loadComments(page)
    }

}
