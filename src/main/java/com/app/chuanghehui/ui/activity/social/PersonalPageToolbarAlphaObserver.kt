/*
 * Observes a Float alpha and applies it to PersonalPageActivity's toolbar. At zero or below, the
 * page switches to one state: pull-to-refresh is disabled, the fold bar is shown and the status
 * bar turns white. Above zero, refresh is enabled again, the fold bar is hidden and the status bar
 * becomes transparent.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.lifecycle.Observer
import com.app.chuanghehui.R

internal class PersonalPageToolbarAlphaObserver(private val activity: PersonalPageActivity) : Observer<Float> {

    override fun onChanged(alpha: Float) {
        activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).alpha = alpha
        // Negative alphas also take this branch, because the test is <= 0.
        if (alpha <= 0) {
            activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayoutSR).isEnabled = false
            activity.findViewById<android.widget.LinearLayout>(R.id.ll_fold).visibility = View.VISIBLE
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        } else {
            activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayoutSR).isEnabled = true
            activity.findViewById<android.widget.LinearLayout>(R.id.ll_fold).visibility = View.GONE
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        }
    }
}
