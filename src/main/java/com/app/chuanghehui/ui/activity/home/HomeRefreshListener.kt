/*
 * On pull-to-refresh, shows the home spinner explicitly and reruns the fragment's page loader.
 * requireView throws if the fragment's view is gone.
 */
package com.app.chuanghehui.ui.activity.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * 下拉刷新监听
 */
class HomeRefreshListener(
        private val fragment: HomeFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.srlHome).isRefreshing =
                true
        fragment.pageUtil.execute(true)
    }
}
