/*
 * Loads the next page of orders once scrolling brings the list's last item into view. It reads the
 * list, its adapter and the refresh layout from the owner fragment's view, and calls the owner's
 * page loader unless a load or a pull-to-refresh is already running.
 */
package com.app.chuanghehui.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class OrderScrollListener(private val owner: OrderGroupFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only real vertical movement counts, so a layout pass that reports a dy of 0 does not
        // start a load.
        if (dy != 0) {
            val layoutManager = owner.view?.findViewById<RecyclerView>(R.id.orderRecy)?.layoutManager as LinearLayoutManager
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val layoutManagers = owner.view?.findViewById<RecyclerView>(R.id.orderRecy)?.layoutManager as LinearLayoutManager
            val lastCompletelyVisiblePosition = layoutManagers.findLastCompletelyVisibleItemPosition()
            // Positions are zero-based, so with 20 items the last one is visible when
            // lastVisiblePosition is 19 and one equals 20.
            val one = lastVisiblePosition + 1
            val length = owner.view?.findViewById<RecyclerView>(R.id.orderRecy)?.adapter?.itemCount
            if (length != null && one == length) {
                if (owner.page.isRunning) return
                val b = owner.view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing!!
                if (b) return
                owner.page.execute(false)
            }
        }
    }
}
