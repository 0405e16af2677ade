/*
 * Pull-to-refresh handler for DownloadingActivity: it turns on the refreshLayoutSR spinner, then
 * calls loadData.
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class DownloadRefreshListener constructor(
    private val activity: DownloadingActivity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).setRefreshing(true)
        activity.loadData()
    }
}
