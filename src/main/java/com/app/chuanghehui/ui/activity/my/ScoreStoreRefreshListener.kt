/*
 * On a swipe-to-refresh, keeps the spinner showing and asks the score store screen to reload.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class ScoreStoreRefreshListener(private val activity: ScoreStoreActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = true
        activity.refreshPage()
    }
}
