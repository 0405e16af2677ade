package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class LikeVideoListRefreshListener(private val activity: LikeVideoListActvity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.reloadPage()
    }
}
