/*
 * Swipe-to-refresh handler for the message list: it reloads messages, then runs pageUtil with
 * true. messageLoader must be non-null, or the !! throws.
 */
package com.app.chuanghehui.ui.fragment.message

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class MessageRefreshListener(fragment: MessageListFragment) : SwipeRefreshLayout.OnRefreshListener {
    private val fragment = fragment
    override fun onRefresh() {
        fragment.messageLoader!!.loadMessages()
        fragment.pageUtil.execute(true)
    }

}
