/*
 * Starts load-more paging for the order list when a scroll reaches its last item, unless a page
 * request is already running or the swipe-refresh layout is refreshing.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class OrderScrollListener(val activity: OrderActivity) : RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // RecyclerView also calls onScrolled with 0 after layout changes, so only real vertical
        // scrolls can trigger paging.
        if (dy == 0) return

        // Adding 1 turns the zero-based position into a count, so with 20 items the last one
        // (position 19) gives 20 and matches totalItemCount.
        var lastVisibleItem = (activity.findViewById<RecyclerView>(R.id.orderRecy).layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
        val totalItemCount = activity.findViewById<RecyclerView>(R.id.orderRecy).adapter?.getItemCount()
        // 判断是否滚动到底部
        if (lastVisibleItem == totalItemCount && !activity.page.isRunning) {
            //显示加载更多
            if(activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing()!!){
                return
            }
            activity.page.execute(false)
        }

    }
}
