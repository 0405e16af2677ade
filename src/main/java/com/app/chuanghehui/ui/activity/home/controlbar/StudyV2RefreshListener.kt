/*
 * On swipe-to-refresh, sets isToolbarExpand to false and then reloads through loadData with
 * isSwipe true.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class StudyV2RefreshListener(private val activity:BusinessStudyV2Activity):SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        activity.isToolbarExpand = false
        activity.loadData(isSwipe = true)
    }

}
