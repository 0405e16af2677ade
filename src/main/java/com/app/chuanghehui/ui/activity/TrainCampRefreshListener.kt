/*
 * Pull-to-refresh handler for the training camp list that shows the spinner and asks the activity
 * to reload.
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class TrainCampRefreshListener(private val activity: TrainCampListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = true
        activity.loadData()
    }
}
