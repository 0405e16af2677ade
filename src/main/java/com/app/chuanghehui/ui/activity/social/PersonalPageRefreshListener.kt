package com.app.chuanghehui.ui.activity.social

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chuanghehui.R

internal class PersonalPageRefreshListener(private val activity: PersonalPageActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.getPresenter()?.loadPersonalPage(activity.getUserId())
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).setRefreshing(true)
        activity.getPageUtil().refresh(true)
    }
}
