package com.app.chuanghehui.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ExercisesLikeRefreshListener(private val activity: ExercisesLikeListActvity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.refreshPage()
    }
}
