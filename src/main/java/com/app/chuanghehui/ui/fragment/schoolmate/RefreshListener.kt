/*
 * Forwards a swipe-to-refresh gesture to the fragment's pageUtilDynamic by calling execute with
 * true.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(val fragment: SchoolmateFragment) :
        SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.pageUtilDynamic.execute(true)
    }
}
