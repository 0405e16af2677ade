/*
 * Loads one 20-item page of watch history for the activity's current page and merges it into the
 * activity's shared watchList, which backs the history list. The first page replaces the list and
 * later pages append to it. Each response resets the page limit from the server's total count.
 * Success or failure is reported to the activity's page object, and a final callback hides the
 * refresh spinner and loading dialog.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.WatchHistoryAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import kotlin.math.ceil

class WatchHistoryRetryTask(private val activity: WatchHistoryActivity) : RetryTask() {

    override fun onRetry(currentPage: Int, retryStep: Int) {
        // The page size 20 must match the divisor below: a count of 45 gives ceil(2.25) = 3 pages,
        // and a count of 0 gives 1.
        activity.httpRequest(
            activity.getApiStores().getWatchHistory(currentPage, 20),
            { result ->
                val count = result?.count!!
                // 20 items per page, at least one page
                activity.page.setLimit(
                    if (ceil(count / 20.0) <= 1) 1 else ceil(count / 20.0).toInt())
                // Clearing only on the first page lets a refresh replace old entries while later
                // pages append.
                if (activity.page.isFirstPage()) {
                    activity.watchList.clear()
                }
                activity.watchList.addAll(result.data)
                // Emptiness is checked after merging, so an empty later page still shows the list
                // if earlier pages had items.
                if (activity.watchList.isEmpty()) {
                    activity.findViewById<View>(R.id.noContentHistory).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.watchHistoryRv).visibility = View.GONE
                } else {
                    activity.findViewById<View>(R.id.noContentHistory).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.watchHistoryRv).visibility = View.VISIBLE
                }
                // The adapter is created once over the same watchList object, so later responses
                // only need to notify it.
                if (activity.findViewById<RecyclerView>(R.id.watchHistoryRv)?.adapter == null) {
                    activity.findViewById<RecyclerView>(R.id.watchHistoryRv)?.adapter =
                        WatchHistoryAdapter(activity, activity.watchList)
                } else {
                    activity.findViewById<RecyclerView>(R.id.watchHistoryRv)?.adapter!!.notifyDataSetChanged()
                }
                activity.page.finish(true)
            },
            {
                // On failure only the page state changes, and the list and views keep their
                // previous content.
                activity.page.finish(false)
            },
            {
                activity.findViewById<SwipeRefreshLayout>(R.id.watchHistorySR)?.isRefreshing = false
                DialogHelper.dismissLoadingDialog()
            }
        )
    }
}
