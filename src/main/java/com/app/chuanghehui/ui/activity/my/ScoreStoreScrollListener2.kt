/*
 * Loads the next page of the score store list when scrolling reaches the last item. It calls
 * activity.page.execute(false) unless a page load or a swipe refresh is already running.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class ScoreStoreScrollListener2(private val activity: ScoreStoreActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A zero dy means no vertical movement, such as the callback that follows a layout pass,
        // so no load is started.
        if (dy != 0) {
            // 判断滑动到最后
            val sum = (activity.findViewById<RecyclerView>(R.id.rv_more_data)
                .layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
            if (sum == activity.findViewById<RecyclerView>(R.id.rv_more_data).adapter?.itemCount) {
                if (!activity.page.isRunning
                    && !activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing!!
                ) {
                    activity.page.execute(false)
                }
            }
        }
    }
}
