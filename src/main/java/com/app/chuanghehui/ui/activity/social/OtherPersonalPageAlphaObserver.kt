/*
 * Applies each observed Float to the other user's page. The value is used as the toolbar's alpha,
 * and its sign chooses between two layouts.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R

/** 透明度变色观察者 */
internal class OtherPersonalPageAlphaObserver(
    private val activity: OtherPersonalPageActivity
) : Observer<Float> {

    override fun onChanged(progress: Float) {
        activity.findViewById<Toolbar>(R.id.toolbar).alpha = progress
        // At zero or below, for example after scrolling a third of the screen height, several
        // things change. Pull-to-refresh is disabled, ll_fold is shown and the status bar turns
        // white. Any positive value re-enables refresh, hides ll_fold and makes the status bar
        // transparent.
        if (progress <= 0) {
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isEnabled = false
            activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.VISIBLE
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        } else {
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isEnabled = true
            activity.findViewById<LinearLayout>(R.id.ll_fold).visibility = View.GONE
            activity.setStatusBarColor(com.tencent.qcloud.ui.R.color.transparent)
        }
    }
}
