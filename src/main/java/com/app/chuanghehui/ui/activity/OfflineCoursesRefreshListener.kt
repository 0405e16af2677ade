/*
 * Swipe-to-refresh listener that delegates each pull gesture to the activity's refreshPage().
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class OfflineCoursesRefreshListener(private val activity: OfflineCoursesListActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.refreshPage()
    }
}
