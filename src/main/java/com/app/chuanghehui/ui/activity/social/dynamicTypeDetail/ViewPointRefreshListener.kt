/*
 * On a swipe refresh, reloads the UGC detail through the activity's presenter, keeps the spinner
 * showing and runs pageUtil with true.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class ViewPointRefreshListener(private val activity: ViewPointDetailActivity
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // presenter must be set by now, because !! throws if it is null.
        activity.presenter!!.loadUgcDetail(activity.userId, activity.ugcId, activity.objectType)
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).setRefreshing(true)
        activity.pageUtil.execute(true)
    }
}
