/*
 * Drives paging and the pull-to-refresh switch for the conversation RecyclerView. When scrolling
 * stops on the last row of a list with more than one item, the pager is asked for the next page
 * unless a load or refresh is running. While scrolling, pull-to-refresh is enabled only when the
 * first visible child's top is not above the list's top.
 */
package com.app.chuanghehui.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class MessageScrollListener(val fragment: ConversationFragment): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only once scrolling has stopped.
        if (newState == 0) {
            val manager =
                fragment.requireView().findViewById<RecyclerView>(R.id.messageRecy)?.layoutManager as LinearLayoutManager
            // Turns the zero-based position into a count: with 20 items, the last row at position
            // 19 gives 20, which equals itemCount.
            val lastVisibleItem = manager.findLastVisibleItemPosition() + 1
            if (lastVisibleItem == fragment.requireView().findViewById<RecyclerView>(
                    R.id.messageRecy
                )?.adapter?.itemCount
            ) {
                // Lists with one item or none never trigger a load-more.
                if ((fragment.requireView().findViewById<RecyclerView>(R.id.messageRecy)?.adapter?.itemCount
                        ?: 0) > 1
                ) {
                    //滑到最后一条数据时自动加载更多
                    if (!fragment.page.isRunning && fragment.requireView().findViewById<RecyclerView>(R.id.messageRecy) != null && fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.msg_refreshLayoutSR) != null && !fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.msg_refreshLayoutSR).isRefreshing) {
                        // Reached only when no page load is running and the refresh spinner is not
                        // showing, so a load-more does not start on top of either.
                        fragment.page.execute(false)
                    }
                }
            }

        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Skips the work once the fragment has lost its activity.
        if (fragment.activity == null) return
        // An empty list counts as being at the top, giving 0.
        val topRowVerticalPosition =
            if (fragment.requireView().findViewById<RecyclerView>(R.id.messageRecy) == null || fragment.requireView().findViewById<RecyclerView>(
                    R.id.messageRecy
                ).childCount == 0
            ) 0 else recyclerView.getChildAt(0).top
        // For example, a first child whose top is -30 after scrolling down disables refresh, and a
        // top of 0 enables it again.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.msg_refreshLayoutSR).isEnabled = topRowVerticalPosition >= 0

    }
}
