package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * Swipe-to-refresh listener. Asks the owning activity to
 * re-load the list.
 */
internal class MyPracticeRefreshListener(
    /** The owning MyPracticeListActivity */
    private val activity: MyPracticeListActivity
): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val refreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)
        refreshLayout.isRefreshing = true
        activity.loadPage()
    }
}
