/*
 * Loads one page of liked videos for LikeVideoActvity through the activity's HTTP helper and
 * pager. On success it sets the page limit from the total, refills or extends the shared list in
 * LikeVideoListActvity.LikeVideoCache, and refreshes the recycler view. Success and failure both
 * finish the pager, and the last callback stops the pull-to-refresh spinner.
 */
package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.VLogVideoItemBean
import kotlin.math.ceil

class LikeVideoRetryTask(val activity: LikeVideoActvity) : RetryTask() {
    override fun onRetry(pageNum: Int, pageSize: Int) {
        // The limit is total divided by pageSize, rounded up, with a floor of 1. For example, a
        // total of 45 with a page size of 20 gives 3, and a total of 0 gives 1. A null response or
        // null total throws.
        activity.httpRequest(activity.apiStores.getLikeList(pageNum, pageSize),
                { it: VLogVideoItemBean? ->
                    activity.page.setLimit(if (ceil((it?.total!!.toDouble() / pageSize)) <= 1) 1 else ceil(it.total!!.toDouble() / pageSize).toInt())
                    if (activity.page.isFirstPage()) {
                        // The first page replaces the cache instead of appending to it, so a
                        // refresh does not duplicate items.
                        LikeVideoListActvity.LikeVideoCache.likeVideos.clear()
                    }
                    LikeVideoListActvity.LikeVideoCache.likeVideos.addAll(it.data)

                    if (activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter != null) {
                        activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
                    }
                    activity.page.finish(true)
                }
                ,
                {
                    activity.page.finish(false)
                },
                {
                    activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false

                }
        )
    }

}
