/*
 * On swipe refresh, calls execute(true) on both of the fragment's pagers, the general one before
 * the dynamic one.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener2(private val fragment: SchoolmateFragment2) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.pageUtil.execute(true)
        fragment.pageUtilDynamic.execute(true)
    }
}
