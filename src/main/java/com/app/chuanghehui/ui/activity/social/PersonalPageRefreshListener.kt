/*
 * Reloads the personal page on pull-to-refresh: the presenter requests the user's profile again
 * and pageUtil.execute(true) reruns the paged load.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chuanghehui.R

internal class PersonalPageRefreshListener(private val activity: PersonalPageActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.presenter?.loadPersonalPage(activity.userId)
        // If presenter is null, only the profile request is skipped.
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).setRefreshing(true)
        activity.pageUtil.execute(true)
    }
}
