/*
 * Handles a tap on the splash screen's ad. After a click guard and a tracking event, it asks the
 * server whether the ad's target course is whole. It then stops the skip countdown, opens one of
 * two course list screens and closes the splash activity. Everything it reads comes from the
 * SplashV2Activity passed in, whose ad is dereferenced with !! at each use.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.CourseIsWholeBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3HeraldActivity
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

internal class AdClickListener(
    private val activity: SplashV2Activity,
    private val countTimer: SkipCountDownTimer
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        if (AppUtils.ClickGuard.isClickAllowed().not()) {
            return
        }
        
        // classId stays 0 in this method, so the tracking event and either started screen always
        // receive class_id 0.
        var classId = 0
        EventTracker.trackEvent("click", "OpenadClick", "commodity", classId, activity.ad!!.id, "", "")
        
        val call = activity.apiStoresSmall.getIsWholeById(activity.ad!!.target_value)
        // The failure lambda is empty, so on a failed request the countdown keeps running and the
        // splash stays open.
        activity.httpRequest(
            call,
            { data: CourseIsWholeBean? ->
                countTimer.cancel()
                // A null result, or any is_whole other than 0, goes to the else branch; only
                // is_whole == 0 opens the herald screen.
                if (data != null && data.is_whole == 0) {
                    activity.startActivity<CourseListV3HeraldActivity>(
                        "id" to activity.ad!!.target_value,
                        "fromAD" to "AD",
                        "class_id" to classId
                    )
                } else {
                    activity.startActivity<CourseListV3Activity>(
                        "id" to activity.ad!!.target_value,
                        "fromAudio" to false,
                        "fromAD" to "AD",
                        "class_id" to classId
                    )
                }
                // Finishing the splash removes it from the back stack, so backing out of the
                // course screen does not return to it.
                activity.finish()
            },
            { }
        )
    }
}
