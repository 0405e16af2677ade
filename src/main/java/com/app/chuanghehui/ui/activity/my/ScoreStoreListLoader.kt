/*
 * Loads one page of store goods through the activity's HTTP helper and merges it into the
 * activity's shared item list, then shows, builds or refreshes the list view. The page limit is
 * set from the reported total before items are merged. The page tracker's finish is then told
 * whether the request succeeded, and the last callback stops the swipe refresh indicator.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CommodityAdapter
import com.app.chuanghehui.commom.base.RetryTask
import org.jetbrains.anko.startActivity

class ScoreStoreListLoader internal constructor(private val activity: ScoreStoreActivity) : RetryTask() {
    override fun onRetry(page: Int, pageSize: Int) {
        activity.httpRequest(activity.apiStores.getGoodsByType(page, pageSize, ""), { result ->
            // At least one page
            activity.page.setLimit(if (Math.ceil(result?.total!!.toDouble().div(pageSize)) <= 1) {
                1
            } else {
                // Pages are the total divided by pageSize, rounded up, so a total of 45 with
                // pageSize 20 gives ceil(2.25) = 3 pages.
                Math.ceil(result.total!!.toDouble().div(pageSize)).toInt()
            })
            // A first-page load replaces the list, while later pages append to it.
            if (activity.page.isFirstPage()) {
                activity.items.clear()
            }
            activity.items.addAll(result.itemList!!)
            // The whole section is hidden when no goods exist at all.
            if (activity.items.isEmpty()) {
                activity.findViewById<LinearLayout>(R.id.ll_more_data).visibility = View.GONE
            } else {
                activity.findViewById<LinearLayout>(R.id.ll_more_data).visibility = View.VISIBLE
            }
            // The adapter is built once over the shared list, so later loads only notify it that
            // the data changed.
            if (activity.findViewById<RecyclerView>(R.id.rv_more_data).adapter == null) {
                (activity.findViewById<RecyclerView>(R.id.rv_more_data).itemAnimator as DefaultItemAnimator).apply { supportsChangeAnimations = false }
                activity.findViewById<RecyclerView>(R.id.rv_more_data).adapter = CommodityAdapter(activity, activity.items) {
                    activity.startActivity<ScoreStoreDetailActivity>("id" to it.id)
                }
            } else {
                activity.findViewById<RecyclerView>(R.id.rv_more_data).adapter?.notifyDataSetChanged()
            }
            activity.page.finish(true)
        }, {
            activity.page.finish(false)
        }, {
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        })
    }
}
