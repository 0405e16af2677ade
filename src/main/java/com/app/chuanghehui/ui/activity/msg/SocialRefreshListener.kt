/*
 * On pull-to-refresh, turns the srlSingle spinner on itself, then runs the paging helper with
 * true. While isRefreshing is true, SocialScrollListener starts no further page loads.
 */
package com.app.chuanghehui.ui.activity.msg

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * 社交消息下拉刷新监听器
 * 处理下拉刷新逻辑
 */
class SocialRefreshListener(
    private val activity: SocialMsgActivity
) : SwipeRefreshLayout.OnRefreshListener {
    
    override fun onRefresh() {
        activity.findViewById<SwipeRefreshLayout>(R.id.srlSingle).isRefreshing = true
        activity.pageUtil.execute(true)
    }
}
