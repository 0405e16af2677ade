package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener3(private val activity: CalendarActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.reloadPage()
    }
}
