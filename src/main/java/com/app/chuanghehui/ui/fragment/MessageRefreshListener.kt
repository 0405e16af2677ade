/*
 * Handles a pull-to-refresh on the conversation list by calling invokeUpdateLoginState on the
 * fragment.
 */
package com.app.chuanghehui.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MessageRefreshListener(val fragment: ConversationFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.invokeUpdateLoginState()
    }
}
