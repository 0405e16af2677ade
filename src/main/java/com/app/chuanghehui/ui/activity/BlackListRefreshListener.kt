/*
 * Pulling to refresh the blacklist screen reloads its data through the activity's requestData.
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class BlackListRefreshListener(private val activity: BlackListctivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.requestData()
    }
}
