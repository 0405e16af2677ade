/*
 * Forwards a swipe-to-refresh gesture to the activity's pageUtil by calling execute with true.
 */
package com.app.chuanghehui.ui.activity.study

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class SingleCoursesRefreshListener(private val activity: SingleCoursesListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.pageUtil.execute(true)
    }
}
