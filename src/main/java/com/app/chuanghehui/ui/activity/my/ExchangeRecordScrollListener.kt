/*
 * Triggers loading of the next page when the exchange record list is scrolled to its end. On each
 * vertical scroll it compares the last visible position with the adapter's item count. When they
 * match, and the activity's page loader is idle and the swipe-refresh layout is not refreshing, it
 * calls page.execute(false). It looks up the list and refresh views through the activity by id on
 * every call rather than holding them.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class ExchangeRecordScrollListener(
    private val activity: ExchangeRecordActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)

        // A scroll with no vertical movement cannot bring a new row into view, so it is skipped.
        if (dy == 0) {
            return
        }

        val lm = activity.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as LinearLayoutManager
        // 获取最后一个可见view的位置
        val lastVisibleItemPosition: Int = lm.findLastVisibleItemPosition()
        // 获取最后一个完全可见view的位置
        val lastCompletelyVisibleItemPosition: Int = lm.findLastCompletelyVisibleItemPosition()
        // Positions are zero-based, so a last visible index of 19 gives 20. That equals an adapter
        // holding 20 items only when the final row is on screen.
        val totalItemCount: Int = lastVisibleItemPosition + 1

        // 滚动到底部且未在加载、未在刷新时加载更多
        if (totalItemCount == activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount) {
            if (!activity.page.isRunning) {
                val refreshing = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing()!!
                if (refreshing) {
                    return
                }
                activity.page.execute(false)
            }
        }
    }
}
