/*
 * Starts loading the next page by calling execute(false) on the RetryTask once a RecyclerView
 * scroll settles with the last adapter item visible. A load starts only while current is below
 * limit, the task is not running and the optional SwipeRefreshLayout is not refreshing. The
 * adapter's isLoadEnd flag is set just before each request, and both scroll events are passed on
 * to the optional callbacks.
 */
package com.app.chuanghehui.commom.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.orhanobut.logger.Logger

/**
 * Loads the next page once the list has been scrolled to its last item.
 */
class LoadMoreScrollListener: RecyclerView.OnScrollListener {

    private val page:RetryTask
    private val adapter:BaseRecyclerAdapter<*>
    private val refreshLayout: SwipeRefreshLayout?
    private val onStateChangedCallback:((newState: Int)->Unit)?
    private val onScrolledCallback:((dx:Int,dy:Int)->Unit)?

    constructor(page: RetryTask, adapter: BaseRecyclerAdapter<*>, layout: SwipeRefreshLayout?, onStateChangedCallback:((newState: Int)->Unit)?, onScrolledCallback:((dx:Int,dy:Int)->Unit)?){
        this.page = page
        this.adapter = adapter
        this.refreshLayout = layout
        this.onStateChangedCallback = onStateChangedCallback
        this.onScrolledCallback = onScrolledCallback
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once per settled scroll; the
        // layout manager must be a LinearLayoutManager or the cast throws.
        if (newState == 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val last = layoutManager.findLastVisibleItemPosition()
            if (page.current < page.limit) {
                // 获取已显示的最后一个itemPosition
                val positionFlag = last + 1 == adapter.itemCount
                // Example: last visible position 19 with 20 items gives 19 + 1 == 20; lists of
                // zero or one item never load more.
                if (positionFlag && adapter.itemCount > 1) {
                    // 防止接口频繁提交
                    if (!page.isRunning) {
                        Logger.d("mPage.currPageIndex===${page.current}")
                        Logger.d("mPage.totalPage===${page.limit}")
                        if (refreshLayout == null) {
                            // Flags the last page ahead of loading it, e.g. current 2 and limit 3
                            // gives 3 >= 3, so isLoadEnd is true.
                            adapter.isLoadEnd = page.current+1 >=page.limit
                            page.execute(false)
                        } else {
                            if (!refreshLayout.isRefreshing) {
                                adapter.isLoadEnd = page.current+1 >=page.limit
                                page.execute(false)
                            }
                        }
                    }
                }
            }

        }
        // Runs for every state, whether or not a load started.
        onStateChangedCallback?.invoke(newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        onScrolledCallback?.invoke(dx,dy)
    }
}
