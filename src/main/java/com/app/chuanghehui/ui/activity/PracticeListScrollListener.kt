/*
 * Loads the next page of the practice list when a scroll comes to rest on its last item.
 */
package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * 演练列表滚动监听
 */
class PracticeListScrollListener constructor(
    private val activity: MyPracticeListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Checks only once scrolling stops, not on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = activity.findViewById<RecyclerView>(R.id.practiceRecy).layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val totalItemCount =
                activity.findViewById<RecyclerView>(R.id.practiceRecy).adapter?.itemCount
            // With 20 items and last visible position 19 this matches; a null adapter makes
            // totalItemCount null, so nothing loads.
            if (lastVisibleItem + 1 == totalItemCount) {
                // Skips while a page load is already running, so one scroll cannot start a second
                // one.
                if (activity.page.isRunning) return
                // 下拉刷新进行中时不加载更多
                if (activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing() ?: throw NullPointerException()) {
                    return
                } else {
                    activity.page.execute(false)
                }
            }
        }

    }
}
