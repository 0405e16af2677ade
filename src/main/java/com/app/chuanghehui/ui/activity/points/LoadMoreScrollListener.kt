/*
 * Loads the next page when scrolling reaches the end of the list, unless a page load or a
 * pull-to-refresh is already in progress.
 */
package com.app.chuanghehui.ui.activity.points

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class LoadMoreScrollListener(private val activity: KpDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A call with no vertical movement, such as the one RecyclerView makes after layout, does
        // nothing.
        if (dy == 0) return
        val manager = activity.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as LinearLayoutManager
        // Adding one turns the last visible index into a count. For example, with 10 items and
        // index 9 showing, the value 10 equals itemCount and loading starts.
        val lastCompletelyVisibleItemId = manager.findLastVisibleItemPosition() + 1
        val adapter = activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter
        if (adapter != null && lastCompletelyVisibleItemId == adapter.itemCount) {
            if (activity.page.isRunning) {
                return
            }
            if ((activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing)!!) {
                return
            }
            activity.page.execute(false)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
