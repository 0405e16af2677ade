/*
 * Pull-to-refresh handler for ActivityHomeActvity: it turns on the refreshLayoutSR spinner, then
 * calls http to reload.
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class RefreshListener constructor(
    private val activity: ActivityHomeActvity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).setRefreshing(true)
        activity.http()
    }
}
