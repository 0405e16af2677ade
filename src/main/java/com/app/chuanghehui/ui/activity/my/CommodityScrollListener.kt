/*
 * Scroll listener that implements load-more for CommodityListByTypeActivity's commodityRecy list.
 * When a scroll brings the final adapter item into view, it calls the activity's
 * page.execute(false). It skips that call while a page request is already running or while
 * refreshLayoutSR is pull-refreshing.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class CommodityScrollListener(private val activity: CommodityListByTypeActivity) : RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Any vertical movement counts, upward as well as downward. dy is 0 only on calls with no
        // vertical scroll.
        val isSlidingToLast = dy != 0
        if (isSlidingToLast) {
            val layoutManager = activity.findViewById<RecyclerView>(R.id.commodityRecy).layoutManager as LinearLayoutManager
            // Adding one turns the 0-based index into a count. For example, with 20 items the last
            // visible index 19 becomes 20, which equals itemCount.
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1
            val adapter = activity.findViewById<RecyclerView>(R.id.commodityRecy).adapter
            if (adapter != null) {
                if (lastVisibleItem == adapter.itemCount) {
                    // Repeated scroll events while a request is in flight would otherwise start
                    // duplicate next-page loads.
                    if (!activity.page.isRunning) {
                        // Loading more during a pull-to-refresh is skipped, so the refresh and the
                        // append do not overlap.
                        if (activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing) {
                            //如果正在下拉刷新
                        } else {
                            activity.page.execute(false)
                        }

                    }
                }
            }
        }
    }
}
