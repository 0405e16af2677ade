package com.app.chuanghehui.ui.activity.home.controlbar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class StudyCampRefreshListener(private val activity: StudyCampActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        StudyCampActivity.getPresenter(activity)?.loadBusinessSchool(3)
    }
}
