/*
 * Loads one page of orders for the OrderActivity and renders it. Each success sets the page count,
 * merges the page into the activity's orderList, toggles the empty view, sets up or refreshes the
 * adapter and then reports success to the page task; errors report failure. In every case the
 * pull-to-refresh spinner is stopped at the end.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.OrderAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.OrderBean

class OrderPager(val activity: OrderActivity) : RetryTask() {


    /**
     * location is the page passed to getOrders.
     */
    override fun onRetry(location: Int, perPage: Int) {

        activity.httpRequest<OrderBean>(
                flowable = activity.apiStores.getOrders(location),
                success = {
                    // 20 orders per page
                    activity.page.setLimit(if (
                            Math.ceil((it?.total ?: throw NullPointerException()) / 20.0) <= 1) {
                        1
                    } else {
                        Math.ceil(it.total / 20.0).toInt()
                    })
                    if (activity.page.isFirstPage()) {
                        // The first page replaces the list, while later pages are added after the
                        // orders already shown.
                        activity.orderList.clear()
                    }
                    activity.orderList.addAll(it.data)
                    if (activity.orderList.isEmpty()) {
                        // Visibility follows the whole merged list, not this page alone.
                        activity.findViewById<View>(R.id.noContentView).visibility = View.VISIBLE
                        activity.findViewById<RecyclerView>(R.id.orderRecy).visibility = View.GONE
                    } else {
                        activity.findViewById<View>(R.id.noContentView).visibility = View.GONE
                        activity.findViewById<RecyclerView>(R.id.orderRecy).visibility = View.VISIBLE
                    }

                    if (activity.findViewById<RecyclerView>(R.id.orderRecy).adapter == null) {
                        (activity.findViewById<RecyclerView>(R.id.orderRecy).itemAnimator as DefaultItemAnimator).apply {
                            // Change animations are turned off once, when the adapter is first
                            // made, so later notifyDataSetChanged calls redraw rows without a
                            // fade.
                            this.supportsChangeAnimations = false
                        }
                        // The adapter holds a reference to orderList, so later pages only need a
                        // notify, not a new adapter.
                        activity.findViewById<RecyclerView>(R.id.orderRecy).adapter = OrderAdapter(activity, activity.orderList, OrderItemHandler(this))
                    } else {
                        activity.findViewById<RecyclerView>(R.id.orderRecy).adapter?.notifyDataSetChanged()
                    }
                    activity.page.finish(true)
                },
                error = { activity.page.finish(false) },
                complete = { activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false }
        )
    }
}
