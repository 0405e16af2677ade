/*
 * Handles pull-to-refresh by asking the activity's presenter to reload the business school data.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.chuanghehui.ui.activity.home.contact.presenter.BusinessSchoolPresenter

/**
 * 下拉刷新
 */

class SchoolRefreshListener(val activity: ZhiJiSchoolActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val presenter: BusinessSchoolPresenter? = ZhiJiSchoolActivity.getPresenter(activity)
        // Nothing reloads when the activity has no presenter.
        presenter?.loadBusinessSchool(2)
    }
}
