/*
 * On pull-to-refresh, the notice list only starts the activity's paging helper with its flag set
 * to true.
 */
package com.app.chuanghehui.ui.activity.msg

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 通知列表下拉刷新监听器
 * 处理下拉刷新逻辑
 */
class NoticeRefreshListener(
    private val activity: NoticeListActivity
) : SwipeRefreshLayout.OnRefreshListener {
    
    override fun onRefresh() {
        activity.pageUtil.execute(true)
    }
}
