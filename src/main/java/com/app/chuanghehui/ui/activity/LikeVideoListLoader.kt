/*
 * Loads pages of liked videos into the shared LikeVideoListActvity.LikeVideoCache list and keeps
 * the list screen in step. RetryTask calls onRetry. The success callback sets the page limit,
 * replaces or extends the cache, switches between the no-data view and the refresh layout, and
 * creates or refreshes the adapter. Paging success or failure is reported to activity.page, and
 * the spinner stops at the end.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.LikeVideoAdapter
import com.app.chuanghehui.commom.base.RetryTask
import org.jetbrains.anko.startActivity

class LikeVideoListLoader(val activity: LikeVideoListActvity) : RetryTask() {

    override fun onRetry(page: Int, pageSize: Int) {

        activity.httpRequest(activity.apiStores.getLikeList(page, pageSize), {

            // Pages are the total divided by page size, rounded up, with a floor of 1: total 25
            // with size 10 gives 3. A null response or total throws NullPointerException.
            activity.page.setLimit(if (Math.ceil((it?.total?.toDouble()?:throw NullPointerException())/pageSize) <= 1) 1 else Math.ceil(it.total!!/pageSize.toDouble()).toInt())
            if (activity.page.isFirstPage()) {
                // Only the first page clears the cache, so a refresh replaces the list and later
                // pages append. A null data field throws below.
                LikeVideoListActvity.LikeVideoCache.likeVideos.clear()
            }
            LikeVideoListActvity.LikeVideoCache.likeVideos.addAll(it.data!!)

            // When empty, the whole refresh layout is hidden and only the no-data view shows.
            if (LikeVideoListActvity.LikeVideoCache.likeVideos.isEmpty()){
                activity.findViewById<LinearLayout>(R.id.noData).visibility=View.VISIBLE
                activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).visibility=View.GONE
            }else{
                activity.findViewById<LinearLayout>(R.id.noData).visibility=View.GONE
                activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).visibility=View.VISIBLE
            }

            // The adapter wraps the cache list directly and is built once. A tap opens
            // LikeVideoActvity with the tapped position as "index".
            if (activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter == null) {
                //vlog列表
                activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.adapter = LikeVideoAdapter(activity, LikeVideoListActvity.LikeVideoCache.likeVideos,
                    onItemClick = { index ->
                        activity.startActivity<LikeVideoActvity>("index" to index)
                    })
            } else {
                activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
            }
            activity.page.finish(true)
        }, {
            activity.page.finish(false)
        }, { activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false })
    }
}
