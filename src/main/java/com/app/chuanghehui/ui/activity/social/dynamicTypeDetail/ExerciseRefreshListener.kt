/*
 * Swipe-to-refresh handler that reloads the ugc detail through the presenter, keeps the spinner
 * showing, then runs the activity's pageUtil with true.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class ExerciseRefreshListener(private val activity: ExerciseDetailActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // A null presenter throws here, before the spinner or paging step runs.
        activity.presenter!!.loadUgcDetail(activity.userId, activity.ugcId, activity.objectType)
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = true
        activity.pageUtil.execute(true)
    }
}
