/*
 * Handles a pull-to-refresh on the practice list by showing the spinner and calling enablePage;
 * ExerciseListPresenter's complete callback turns the spinner off.
 */
package com.app.chuanghehui.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

class ExerciseRefreshListener(val fragment: PracticeFragment): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = true
        fragment.enablePage()
    }
}
