/*
 * Handles a tap on a splash ad for an in-app activity. It logs the click, stops the skip
 * countdown, opens the activity details screen and then finishes the splash.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

internal class SplashMiniAdClickListener(private val activity: SplashV2Activity, private val countTimer: SkipCountDownTimer) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        // Unlike the link handler, no target value is sent with the event.
        EventTracker.trackEvent("click", "OpenadClick", "mini_activity", 0, activity.ad!!.id, "", "")
        countTimer.cancel()
        // Passes the ad's target_value as activityId and tags the launch with fromAD set to AD.
        activity.startActivity<ActivityDetailsActivity>(Pair("activityId", activity.ad!!.target_value), Pair("fromAD", "AD"))
        activity.finish()
    }
}
