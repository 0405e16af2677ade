package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.coordinate.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * AppBar state change listener. Toggles toolbar title visibility
 * and enables/disables pull-to-refresh based on the vertical
 * scroll offset.
 */
class PlanClassAppBarListener(
    /** The owning PlanClassLessonV2Activity */
    private val activity: PlanClassLessonV2Activity
): AppBarStateChangeListener() {

    /**
     * Notification that the scroll state has changed.
     *
     * @param appBarLayout the [AppBarLayout].
     * @param state        the [State]
     */
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State, i: Int) {
        if (state === State.EXPANDED) {
            val collToolLayout = activity.findViewById<CollapsingToolbarLayout>(R.id.coll_layout)
            collToolLayout.setTitleEnabled(true)
            val toolbarTitle = activity.findViewById<TextView>(R.id.toolbarTitleTv)
            toolbarTitle.setVisibility(View.GONE)
            activity.isAppBarExpanded = true
        } else if (state === State.COLLAPSED) {
            val collapsingToolbarLayout = activity.findViewById<CollapsingToolbarLayout>(R.id.coll_layout)
            collapsingToolbarLayout.setTitleEnabled(false)
            val toolbarTitle = activity.findViewById<TextView>(R.id.toolbarTitleTv)
            toolbarTitle.setVisibility(View.VISIBLE)
            activity.isAppBarExpanded = false
        }
        val refreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)
        refreshLayout.setEnabled(i >= 0)
    }
}
