/*
 * Reloads plan training data on pull-to-refresh, in a coroutine bound to the activity lifecycle so
 * the load is cancelled on destroy.
 */
package com.app.chuanghehui.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

internal class PlanClassLessonRefreshListener(private val activity: PlanClassLessonV2Activity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.lifecycleScope.launch {
            activity.fetchPlanTrainData()
        }
    }
}
