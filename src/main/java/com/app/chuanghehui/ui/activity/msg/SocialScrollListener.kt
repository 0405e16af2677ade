/*
 * Starts the next page load for social messages when the list comes to rest with its final adapter
 * item in view.
 */
package com.app.chuanghehui.ui.activity.msg

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * 社交消息滚动监听器
 * 处理RecyclerView滚动事件
 */
class SocialScrollListener(
    private val activity: SocialMsgActivity
) : RecyclerView.OnScrollListener() {
    
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Checking only when scrolling stops gives at most one load attempt per gesture.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 检测是否滚动到底部
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The cast requires rvSingleList to use a LinearLayoutManager, or it throws.
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            // 如果滚动到底部且数据量大于1条，触发分页加载
            if (lastVisibleItem + 1 == activity.adapter.itemCount &&
                activity.adapter.itemCount > 1 &&
                !activity.pageUtil.isRunning &&
                activity.findViewById<RecyclerView>(R.id.rvSingleList) != null &&
                activity.findViewById<SwipeRefreshLayout>(R.id.srlSingle) != null &&
                !activity.findViewById<SwipeRefreshLayout>(R.id.srlSingle).isRefreshing) {
                // For example, with 10 items the last visible position must be 9. A single item, a
                // running load or an active refresh each block the load. False is passed here,
                // where both refresh listeners pass true.
                activity.pageUtil.execute(false)
            }
        }
    }
}
