/*
 * Pull-to-refresh handler that tells the WatchHistoryActivity page loader to run again, passing
 * true.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class WatchHistoryRefreshListener : SwipeRefreshLayout.OnRefreshListener {
    var activity: WatchHistoryActivity? = null

    constructor(activity: WatchHistoryActivity) : super() {
        this.activity = activity
    }

    override fun onRefresh() {
        // Uses the page field, which has to be set already; initData does this during onCreate.
        activity!!.page.execute(true)
    }
}
