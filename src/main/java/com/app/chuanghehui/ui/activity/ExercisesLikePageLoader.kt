/*
 * Loads one page of like records for ExercisesLikeListActvity. It uses the exercise like endpoint
 * when exerciseId is non-empty and the comment like endpoint when commentId is non-empty. Each
 * success handler sets the page limit from the total and resets the shared dataList on the first
 * page. It then appends the page, switches between the empty view and the list, shows the total in
 * the toolbar title and reports success to the activity's page. Failure reports false, and a third
 * callback turns off the pull-to-refresh spinner.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.ExerciseslikeListBean
import com.app.chuanghehui.social.zone.adapter.ExercisesLikeAdapter

/**
 * 点赞列表加载工具类
 * 用于加载练习点赞列表和评论点赞列表
 */
class ExercisesLikePageLoader(private val activity: ExercisesLikeListActvity) : RetryTask() {

    /**
     * RetryTask calls this with the page number and page size to fetch. Results land in the
     * activity's dataList, views and page object, not in this loader.
     */
    override fun onRetry(page: Int, pageSize: Int) {
        if (activity.exerciseId.isNotEmpty()) {
            activity.httpRequest(activity.apiStores.getExerciseLikeList(activity.exerciseId, page, pageSize), { resultData: ExerciseslikeListBean? ->
                activity.page.setLimit(when {
                    // The limit is the page count rounded up and never below 1. For example, a
                    // total of 45 with pageSize 20 gives ceil(2.25) = 3 pages, while a total of 0
                    // gives 1.
                    Math.ceil(resultData?.total!!.toDouble() / pageSize) <= 1 -> 1
                    else -> Math.ceil(resultData.total!!.toDouble() / pageSize).toInt()
                })
                // Clearing only on the first page lets a refresh replace the list while later
                // pages append to it.
                if (activity.page.isFirstPage()) {
                    activity.dataList.clear()
                }
                activity.dataList.addAll(resultData.data)
                // Emptiness is checked on the accumulated list, so an empty later page still
                // leaves earlier items visible.
                if (activity.dataList.isEmpty()) {
                    activity.findViewById<View>(R.id.noContentView).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy).visibility = View.GONE
                } else {
                    activity.findViewById<View>(R.id.noContentView).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy).visibility = View.VISIBLE
                }
                activity.findViewById<TextView>(R.id.toolbarTitleTv)?.text = "点赞(${resultData.total})"
                // The adapter is created once over dataList itself, so later loads only need to
                // notify it that the shared list changed.
                if (activity.findViewById<RecyclerView>(R.id.purchasedRecy).adapter == null) {
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy)?.adapter = ExercisesLikeAdapter(activity, activity.dataList)
                } else {
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy).adapter?.notifyDataSetChanged()
                }
                // finish(true) tells the page object that this page succeeded; the failure lambda
                // passes false instead.
                activity.page.finish(true)
            }, { activity.page.finish(false) }, {
                activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
            })
        }
        // This block repeats the one above against the comment like endpoint. It is not an else,
        // so when both ids are non-empty, two requests write into the same dataList.
        if (activity.commentId.isNotEmpty()) {
            activity.httpRequest(activity.apiStores.getCommentLikeList(activity.commentId, page, pageSize), { resultData: ExerciseslikeListBean? ->
                activity.page.setLimit(when {
                    Math.ceil(resultData?.total!!.toDouble() / pageSize) <= 1 -> 1
                    else -> Math.ceil(resultData.total!!.toDouble() / pageSize).toInt()
                })
                if (activity.page.isFirstPage()) {
                    activity.dataList.clear()
                }
                activity.dataList.addAll(resultData.data)
                if (activity.dataList.isEmpty()) {
                    activity.findViewById<View>(R.id.noContentView).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy).visibility = View.GONE
                } else {
                    activity.findViewById<View>(R.id.noContentView).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy).visibility = View.VISIBLE
                }
                activity.findViewById<TextView>(R.id.toolbarTitleTv)?.text = "点赞(${resultData.total})"
                if (activity.findViewById<RecyclerView>(R.id.purchasedRecy).adapter == null) {
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy)?.adapter = ExercisesLikeAdapter(activity, activity.dataList)
                } else {
                    activity.findViewById<RecyclerView>(R.id.purchasedRecy).adapter?.notifyDataSetChanged()
                }
                activity.page.finish(true)
            }, { activity.page.finish(false) }, {
                activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
            })
        }
    }
}
