package com.app.chuanghehui.ui.fragment.controlbar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/**
 * 课程列表请求结束后收起下拉刷新
 */
internal class CancelRefreshRunnable(private val loader: CourseListLoader) : Runnable {
    override fun run() {
        loader.fm.view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
    }
}
