package com.app.chuanghehui.ui.fragment.newPublicCourse

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** 下拉刷新：按当前排序重新加载 */
class RefreshListener(private val fragment: PublicCourseByTimeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadData()
    }
}
