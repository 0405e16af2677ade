package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * 滑到底部时加载下一页
 */
class LikeVideoListScrollListener(private val activity: LikeVideoListActvity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy == 0) return
        val layoutManager = activity.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.findLastVisibleItemPosition() + 1 == activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount
                && !activity.page.isRunning) {
            if (activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing == true) {
                return
            }
            activity.page.execute(false)
        }
    }
}
