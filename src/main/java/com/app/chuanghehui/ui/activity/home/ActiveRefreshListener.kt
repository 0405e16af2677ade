/*
 * Routes the pull-to-refresh gesture on the active list screen straight to the activity's
 * refreshCurrentPage.
 */
package com.app.chuanghehui.ui.activity.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 下拉刷新
 */
class ActiveRefreshListener(
        private val activity: HomeMoreActiveActivity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshCurrentPage()
    }
}
