/*
 * Handles taps on the home history entry: each allowed tap is logged through EventTracker, then
 * guests are sent to GuestModeActivity and signed-in users to WatchHistoryActivity.
 */
package com.app.chuanghehui.ui.activity.home

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.WatchHistoryActivity
import org.jetbrains.anko.startActivity

class HistoryClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns before logging when AppUtils.isClickAllowed() is false, so a rejected tap is
        // neither tracked nor opens a screen.
        if (!AppUtils.isClickAllowed()) return
        EventTracker.trackEvent("click", "historyClick", "历史的点击", 0, 1, "", "")
        if (UserController.isGuest()) {
            // The activity is null once the fragment is detached, and then nothing is started.
            homeFragment.activity?.let { context ->
                context.startActivity<GuestModeActivity>()
            }
        } else {
            homeFragment.activity?.let { context ->
                context.startActivity<WatchHistoryActivity>()
            }
        }
    }
}
