/*
 * Lets a swipe-to-refresh gesture on the study page reload the fragment's data through
 * reloadData().
 */
package com.app.chuanghehui.ui.activity.study

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class StudyRefreshListener(private val fragment: StudyFragment) :SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        fragment.reloadData()
    }

}
