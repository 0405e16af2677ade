/*
 * Fetches one page of orders of the fragment's order type and merges it into the fragment's orders
 * list, which the adapter shares. The reply sets the page limit, replaces the list on the first
 * page or appends on later ones, and reports success or failure to the paging state; completion
 * stops the refresh spinner.
 */
package com.app.chuanghehui.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.OrderListAdapter
import com.app.chuanghehui.commom.base.RetryTask

class OrderPageLoader internal constructor(private val fragment: OrderGroupFragment) : RetryTask() {

    override fun onRetry(page: Int, pageSize: Int) {
        fragment.httpRequest(fragment.api.getNewOrdersByType(page, pageSize, fragment.pageIndex), success = {
            if (fragment.activity != null && !fragment.requireActivity().isDestroyed) {
                // Page count is the total divided by a fixed 20, rounded up, with a minimum of 1:
                // total 45 gives 3, total 0 gives 1.
                fragment.page.setLimit(if (Math.ceil(it!!.total!!.toDouble() / 20) <= 1) 1 else Math.ceil(it.total!!.toDouble() / 20).toInt())
                if (fragment.page.isFirstPage()) {
                    fragment.orders.clear()
                }
                if (it.data.isNotEmpty()) {
                    fragment.orders.addAll(it.data)
                    // The adapter is built once around the shared orders list, so later pages only
                    // need a redraw.
                    if (fragment.view?.findViewById<RecyclerView>(R.id.orderRecy)?.adapter == null) {
                        fragment.view?.findViewById<RecyclerView>(R.id.orderRecy)?.adapter = OrderListAdapter(fragment.requireActivity(), fragment.pageIndex, fragment.orders,
                                OrderActionListener(fragment))
                    } else {
                        fragment.view?.findViewById<RecyclerView>(R.id.orderRecy)?.adapter?.notifyDataSetChanged()
                    }
                }
                fragment.refreshEmptyState()
                fragment.page.finish(true)
            }
        }, error = {
            fragment.refreshEmptyState()
            fragment.page.finish(false)
        }, complete = {
            fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setRefreshing(false)
            fragment.refreshEmptyState()
        })
    }
}
