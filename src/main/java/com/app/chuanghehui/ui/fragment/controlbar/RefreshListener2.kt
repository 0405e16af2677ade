/*
 * Swipe-to-refresh handler for a course list: each pull gesture calls reloadPage on the fragment
 * passed in at construction.
 */
package com.app.chuanghehui.ui.fragment.controlbar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * 下拉刷新监听
 * Refresh current data
 *
 */
internal class RefreshListener2(fragment: CourseListFragment) :
        SwipeRefreshLayout.OnRefreshListener {
    private val courseListFragment = fragment

    override fun onRefresh() {
        courseListFragment.reloadPage()
    }

}
