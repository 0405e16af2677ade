package com.app.chuanghehui.commom.utils

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.ui.adapter.BaseRecyclerAdapter
import d.d.a.f

class NestedLoadMoreListener(private val page:RetryTask,private val adapter:BaseRecyclerAdapter, private val refreshLayout: SwipeRefreshLayout?) : NestedScrollView.OnScrollChangeListener{
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val child = v.getChildAt(0)
        if (scrollY == (child.measuredHeight - v.measuredHeight)) {
            //加载更多
            f.a("TAG", "加载更多")
            if (page.inline < page.limit && adapter.itemCount > 1){
                if (!page.isRunning){
                    f.a("mPage.currPageIndex===${page.inline}")
                    f.a("mPage.totalPage===${page.limit}")
                    if (refreshLayout == null) {
                        adapter.isLoadEnd = (page.inline + 1 >= page.limit)
                        page.execute(false)
                    } else {
                        if (!refreshLayout.isRefreshing) {
                            adapter.isLoadEnd = (page.inline + 1 >= page.limit)
                            page.execute(false)
                        }
                    }
                }
            }
        }
    }

}
