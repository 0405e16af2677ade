/*
 * Handles a tap on a splash ad that links out. It logs an OpenadClick event and stops the skip
 * countdown. It then opens the ad's target URL in a web view and closes the splash screen.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils

internal class SplashLinkAdClickListener(private val activity: SplashV2Activity, private val countTimer: SkipCountDownTimer) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        EventTracker.trackEvent("click", "OpenadClick", "ext_link", 0, activity.ad!!.id, activity.ad!!.target_value, "")
        // The countdown is cancelled before leaving the splash.
        countTimer.cancel()
        WebViewActivity.navigator.openUrl(activity, activity.ad!!.target_value, null)
        activity.finish()
    }
}
