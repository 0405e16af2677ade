/*
 * Handles a click on the splash advertisement. It tracks a school_course OpenadClick event,
 * cancels the skip countdown, opens a detail screen chosen by the ad's target_value, and then
 * finishes the splash activity. activity.ad must be non-null, because every access uses !!.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.internals.AnkoInternals

class SplashAdClickHandler(
        private val activity: SplashV2Activity,
        private val adDialog: SkipCountDownTimer
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // If the click is not allowed, nothing is tracked, cancelled or opened.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        EventTracker.trackEvent(
                "click",
                "OpenadClick",
                "school_course",
                0,
                activity.ad!!.id,
                "",
                ""
        )

        // The countdown is stopped before the new screen starts.
        adDialog.cancel()

        // "40" opens RefuelBagDetailsActivity, "41" opens VentureCampActivity, and any other value
        // opens CourseSignUpDetailsActivity. plan_id carries target_value itself, so a "40" ad
        // sends plan_id "40". fromAD is "AD" in every case.
        when (activity.ad!!.target_value) {
            "40" -> {
                AnkoInternals.internalStartActivity(
                        activity, RefuelBagDetailsActivity::class.java,
                        arrayOf(
                                "plan_id" to activity.ad!!.target_value,
                                "fromAD" to "AD"
                        )
                )
            }
            "41" -> {
                AnkoInternals.internalStartActivity(
                        activity, VentureCampActivity::class.java,
                        arrayOf(
                                "plan_id" to activity.ad!!.target_value,
                                "fromAD" to "AD"
                        )
                )
            }
            else -> {
                AnkoInternals.internalStartActivity(
                        activity, CourseSignUpDetailsActivity::class.java,
                        arrayOf(
                                "plan_id" to activity.ad!!.target_value,
                                "fromAD" to "AD"
                        )
                )
            }
        }
        // Finishing after the start removes the splash screen from the back stack.
        activity.finish()
    }

}
