/*
 * Forwards a swipe-to-refresh on the course list to the static MyCourseListActivity.refreshData,
 * passing the owning activity.
 */
package com.app.chuanghehui.ui.activity.study

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MyCourseRefreshListener(val activity: MyCourseListActivity) :SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        MyCourseListActivity.refreshData(activity)
    }

}
