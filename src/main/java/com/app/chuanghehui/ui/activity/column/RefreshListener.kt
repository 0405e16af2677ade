/*
 * Swipe-to-refresh listener that keeps the spinner showing and reloads through the activity's
 * triggerRefresh; the spinner is cleared later by showColumnList or showError.
 */
package com.app.chuanghehui.ui.activity.column

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chuanghehui.ui.activity.column.ColumnCourseListActivity.Extension.triggerRefresh
import kotlinx.android.synthetic.main.activity_column_course.*

class RefreshListener(activity: ColumnCourseListActivity) : SwipeRefreshLayout.OnRefreshListener {
    val activity = activity

    override fun onRefresh() {
        activity.refreshLayoutSR.isRefreshing = true
        activity.triggerRefresh()
    }
}
