package com.app.chuanghehui.ui.activity.my

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Forwards each pull-to-refresh gesture from the SwipeRefreshLayout to OrderActivity.refreshPage.
 */
internal class OrderRefreshListener(private val activity: OrderActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshPage()
    }
}
