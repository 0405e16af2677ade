/*
 * Loads one page of score log entries for ScoreDeatailActivity through its httpRequest and merges
 * them into the activity's shared scoreDetails list. On success the list is reset for the first
 * page and appended to, and the RecyclerView adapter is created or refreshed. The other two
 * callbacks only update the empty view, the page state and the refresh spinner.
 */
package com.app.chuanghehui.ui.activity.my

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.adapter.ScoreDetailAdapter
import com.app.chuanghehui.commom.base.RetryTask

class ScoreDetailLoader(private val activity: ScoreDeatailActivity) : RetryTask() {
    override fun onRetry(currentPage: Int, status: Int) {

        activity.httpRequest(activity.apiStores.GetScoreLog(currentPage,status),{
            // Clearing only on the first page lets later pages append to earlier ones.
            if(activity.page.isFirstPage()){
                activity.scoreDetails.clear()
            }
                    if (it!!.ScoreDetails.size>0){
                        activity.scoreDetails.addAll(it.ScoreDetails)
                        // The adapter is built once over the shared list, and later loads only
                        // notify it.
                        activity.run { if (findViewById<RecyclerView>(com.app.chuanghehui.R.id.mRecyclerView).adapter==null){
                            findViewById<RecyclerView>(com.app.chuanghehui.R.id.mRecyclerView).adapter = ScoreDetailAdapter(activity,activity.scoreDetails){}
                        } else{
                            activity.run { findViewById<RecyclerView>(com.app.chuanghehui.R.id.mRecyclerView).adapter?.notifyDataSetChanged() }
                        } }
                    }

            activity.updateEmptyView()
            activity.page.finish(true)
                },{
            activity.updateEmptyView()
            activity.page.finish(false)
        },{
            activity.run { findViewById<SwipeRefreshLayout>(com.app.chuanghehui.R.id.refreshLayoutSR)?.isRefreshing = false }
            activity.updateEmptyView()
        })

    }

}
