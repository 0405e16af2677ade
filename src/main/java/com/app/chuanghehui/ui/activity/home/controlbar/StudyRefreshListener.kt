/*
 * On swipe-to-refresh, asks BusinessStudyActivity's presenter to reload with argument 0; a null
 * presenter skips the reload.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class StudyRefreshListener(private val activity:BusinessStudyActivity):SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        BusinessStudyActivity.getPresenter(activity)?.loadBusinessSchool(0)
    }

}
