/*
 * Pulling to refresh on the score detail screen simply calls the activity's reloadPage().
 */
package com.app.chuanghehui.ui.activity.my

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScoreDetailRefreshListener(private val activity: ScoreDeatailActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.reloadPage()

    }

}
