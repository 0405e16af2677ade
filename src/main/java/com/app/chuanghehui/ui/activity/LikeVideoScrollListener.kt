/*
 * Loads the next page of liked videos when the user scrolls to the end of the list. On each scroll
 * with vertical movement, it checks whether the last visible item is the adapter's last item. It
 * starts the activity's pager only when no load is running and the refresh layout is not
 * refreshing.
 */
package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class LikeVideoScrollListener(val activity: LikeVideoActvity): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        //dy为0，则表示停止滚动
        if (dy == 0)
            return
        //获取最后可视 Item 的位置编号
        val lastVisibleItem =
                (activity.findViewById<RecyclerView>(R.id.mRecyclerView)
                        .layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition() + 1

        // findLastVisibleItemPosition is zero-based, so the +1 makes it comparable to itemCount:
        // with 10 items, the last one sits at 9, giving 10. The layout manager must be a
        // LinearLayoutManager, or the cast throws.
        if (lastVisibleItem == activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount) {
            if (activity.page.isRunning) {
                return
            }
            // A missing refresh layout throws instead of being treated as not refreshing.
            if (activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing ?: throw NullPointerException())
                return
            activity.page.execute(false)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
