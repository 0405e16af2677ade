/*
 * Relays each swipe-to-refresh gesture to the owning ExchangeRecordActivity by calling its refresh
 * method.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class ExchangeRecordRefreshListener(private val activity: ExchangeRecordActivity) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refresh()
    }
}
