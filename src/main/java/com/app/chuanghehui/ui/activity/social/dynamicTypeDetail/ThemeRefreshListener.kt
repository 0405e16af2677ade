/*
 * On pull-to-refresh, reloads the topic detail, keeps the refresh spinner on and runs the paging
 * helper with true.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class ThemeRefreshListener(private val activity: ThemeListActivity) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // presenter!! throws when no presenter is set, before the spinner or paging are touched.
        activity.presenter!!.loadTopicDetail(activity.getUserId(), activity.getTagId())
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = true
        activity.pageUtil.execute(true)
    }
}
