/*
 * Pull-to-refresh handler that turns the spinner on and calls the fragment's loadVipHome;
 * requireView throws if the view is gone.
 */
package com.app.chuanghehui.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class RefreshListener3(val fragment: WxGroupBuyFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).apply {
            this.isRefreshing = true
            fragment.loadVipHome()
        }
    }
}
