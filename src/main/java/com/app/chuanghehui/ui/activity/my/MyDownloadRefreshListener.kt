/*
 * Pull-to-refresh listener for MyDownloadActivity that reloads its data each time the swipe
 * refresh fires.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MyDownloadRefreshListener : SwipeRefreshLayout.OnRefreshListener {
    private val activity: MyDownloadActivity

    constructor(activity: MyDownloadActivity) {
        this.activity = activity
    }

    override fun onRefresh() {
        activity.reloadData()
    }
}
