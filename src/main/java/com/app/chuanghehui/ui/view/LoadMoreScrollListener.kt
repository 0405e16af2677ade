/*
 * Loads the next page of comments in VlogCommentsDialog when the list is scrolled to its last
 * item. Each scroll compares the last visible position with the adapter's item count. It calls
 * page.execute(false) unless a load is already running or the swipe layout is refreshing.
 */
package com.app.chuanghehui.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class LoadMoreScrollListener(
    val owner: VlogCommentsDialog
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Skips calls with no vertical movement, such as the zero-delta call RecyclerView makes
        // after a layout pass.
        if (dy == 0) return
        // 判断是否滚到底部
        val manager = this.owner.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as LinearLayoutManager
        // Adding one turns the zero-based position into a count. With 20 items, a last visible
        // position of 19 gives 20, which equals itemCount.
        val lastVisibleItem = manager.findLastVisibleItemPosition() + 1

        val adapter = this.owner.findViewById<RecyclerView>(R.id.mRecyclerView).adapter
        if (adapter != null
            && (lastVisibleItem == adapter.itemCount && !this.owner.page.isRunning)) {
            val isRefreshing = this.owner.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing!!
            if (isRefreshing) {
                return
            }
            this.owner.page.execute(false)
        }
    }
}
