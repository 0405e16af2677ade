/*
 * On a swipe-to-refresh, shows the srlPoint spinner and runs the host's page task with true.
 */
package com.app.chuanghehui.ui.activity.points

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class PointsRefreshListener(private val owner: PointsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // requireView throws if the fragment has no view at this point.
        val refreshLayout = owner.requireView().findViewById<SwipeRefreshLayout>(R.id.srlPoint)
        refreshLayout.isRefreshing = true
        owner.page.execute(true)
    }
}
