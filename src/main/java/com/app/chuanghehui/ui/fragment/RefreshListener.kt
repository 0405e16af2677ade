/*
 * Handles swipe-to-refresh by setting the spinner to refreshing and asking VipHomeFragment to
 * reload its home data.
 */
package com.app.chuanghehui.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class RefreshListener(private val fragment: VipHomeFragment): SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // requireView throws IllegalStateException if the fragment has no view when the refresh
        // fires.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).apply { isRefreshing = true }.also {
            fragment.loadVipHome()
        }
    }
}
