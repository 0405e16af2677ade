/*
 * Infinite-scroll listener for ScoreDeatailActivity that asks the activity's page loader for more
 * rows when the list is scrolled to its final item.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class ScoreDetailScrollListener : RecyclerView.OnScrollListener {
    private val activity: ScoreDeatailActivity

    constructor(activity: ScoreDeatailActivity) {
        this.activity = activity
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A dy of 0 covers callbacks with no vertical movement, such as those after a layout pass,
        // so they never trigger a load.
        if (dy != 0) {
            val mLayoutManager = activity.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager as LinearLayoutManager
            var lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
            mLayoutManager.findLastCompletelyVisibleItemPosition()

            // The end is reached when the last visible position plus one equals the item count,
            // for example position 19 of 20 items. A null adapter gives a null count, so the test
            // fails, and no load starts while page.isRunning.
            if (lastVisibleItem + 1 == activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount
                    && !activity.page.isRunning) {

                // No page is requested while the pull-to-refresh spinner is showing.
                if (activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing()!!) {
                    return
                }
                activity.page.execute(false)

            }
        }
    }
}
