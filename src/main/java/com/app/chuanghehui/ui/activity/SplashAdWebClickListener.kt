/*
 * Handles a click on a splash advertisement that leads to a web page. It tracks an article
 * OpenadClick event, cancels the skip countdown, opens WebViewActivity with the ad's target_value
 * and title, and then finishes the splash activity.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils

class SplashAdWebClickListener(
        private val activity: SplashV2Activity,
        private val adDialog: SkipCountDownTimer
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        EventTracker.trackEvent(
                "click",
                "OpenadClick",
                "article",
                0,
                activity.ad!!.id,
                "",
                ""
        )

        adDialog.cancel()
        // Here target_value goes straight to the web navigator rather than choosing a screen.
        WebViewActivity.navigator.start(
                activity,
                activity.ad!!.target_value,
                activity.ad!!.title
        )
        activity.finish()
    }

}
