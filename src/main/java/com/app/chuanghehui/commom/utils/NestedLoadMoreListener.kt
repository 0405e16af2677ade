/*
 * Starts loading the next page when a NestedScrollView reaches its exact bottom, using the same
 * gates as the RecyclerView listener: current below limit, more than one adapter item, no request
 * running and no refresh in progress. The bottom is found from the scroll offset and measured
 * heights, not from adapter positions.
 */
package com.app.chuanghehui.commom.utils

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.orhanobut.logger.Logger

class NestedLoadMoreListener(private val page:RetryTask,private val adapter:BaseRecyclerAdapter<*>, private val refreshLayout: SwipeRefreshLayout?) : NestedScrollView.OnScrollChangeListener{
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val child = v.getChildAt(0)
        // Example: a child 2400 tall in an 800-tall view fires only at scrollY 1600.
        if (scrollY == (child.measuredHeight - v.measuredHeight)) {
            //加载更多
            Logger.d("TAG", "加载更多")
            if (page.current < page.limit && adapter.itemCount > 1){
                if (!page.isRunning){
                    Logger.d("mPage.currPageIndex===${page.current}")
                    Logger.d("mPage.totalPage===${page.limit}")
                    if (refreshLayout == null) {
                        // True when the page being requested is the last one, as current + 1
                        // reaches limit.
                        adapter.isLoadEnd = (page.current + 1 >= page.limit)
                        page.execute(false)
                    } else {
                        if (!refreshLayout.isRefreshing) {
                            adapter.isLoadEnd = (page.current + 1 >= page.limit)
                            page.execute(false)
                        }
                    }
                }
            }
        }
    }

}
