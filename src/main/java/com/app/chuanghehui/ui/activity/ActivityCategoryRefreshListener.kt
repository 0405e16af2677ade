/*
 * Forwards a swipe-to-refresh gesture to the category activity so that it reloads its data.
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ActivityCategoryRefreshListener(private val activity: ActivityCategoryActvity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshData()
    }
}
