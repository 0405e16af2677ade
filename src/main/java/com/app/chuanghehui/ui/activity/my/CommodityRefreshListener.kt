package com.app.chuanghehui.ui.activity.my

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CommodityRefreshListener(private val activity: CommodityListByTypeActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshPage()
    }
}
