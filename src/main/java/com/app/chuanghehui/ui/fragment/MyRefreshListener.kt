package com.app.chuanghehui.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MyRefreshListener(private val fragment: MyFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadData()
    }
}
