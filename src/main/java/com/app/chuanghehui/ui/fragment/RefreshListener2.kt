/*
 * Forwards the swipe-to-refresh gesture to OrderGroupFragment.refreshPage, which does the reload.
 */
package com.app.chuanghehui.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener2(private val fragment: OrderGroupFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.refreshPage()
    }
}
