/*
 * Each swipe-to-refresh gesture on LiveActivity triggers a new fetchLives call.
 */
package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class LiveRefreshListener(private val activity: LiveActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.fetchLives()
    }
}
