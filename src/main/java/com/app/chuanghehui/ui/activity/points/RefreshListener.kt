/*
 * Pull-to-refresh runs the activity's page loader with true, where scroll loading passes false.
 */
package com.app.chuanghehui.ui.activity.points

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(private val activity: KpDetailActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.page.execute(true)
    }
}
