/*
 * Reloads another user's personal page on swipe-down: it asks the presenter to reload the page,
 * keeps the spinner showing and reruns pageUtil with true.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

internal class PersonalPageRefreshListener2(private val activity:OtherPersonalPageActivity) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {

            activity.presenter?.loadPersonalPage(activity.userId)
            val refreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)
            refreshLayout.isRefreshing = true
            activity.pageUtil.execute(true)

    }
}
