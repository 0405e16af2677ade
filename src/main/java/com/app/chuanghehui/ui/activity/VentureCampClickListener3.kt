/*
 * Handles a tap on the venture camp screen. Taps rejected by AppUtils.isClickAllowed are dropped,
 * guests are sent to the guest-mode screen, and signed-in users are routed by the status of the
 * activity's activityEvent. All routing data, such as plan id, price and class id, is read from
 * the held VentureCampActivity at click time.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.internals.AnkoInternals

internal class VentureCampClickListener3(val ventureCampActivity: VentureCampActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed())
            return
        if (UserController.isGuest()) {
            AnkoInternals.internalStartActivity(ventureCampActivity, GuestModeActivity::class.java, arrayOf())
        } else {
            if (ventureCampActivity.activityEvent != null) {
                val e = ventureCampActivity.activityEvent!!
                // Status 3, or any value other than 0, 1, 2 or 4, matches no branch, so the tap
                // does nothing.
                when (e.status) {
                    0 -> AnkoInternals.internalStartActivity(ventureCampActivity, CourseSignUpActvity::class.java, arrayOf("plan_id" to ventureCampActivity.planId, "money" to ventureCampActivity.price, "is_full" to ventureCampActivity.isFull, "title" to ventureCampActivity.title_2, "school_name" to ventureCampActivity.schoolName))
                    1 -> ventureCampActivity.showWechatQrFor()
                    2 -> AnkoInternals.internalStartActivity(ventureCampActivity, PlanClassLessonV1Activity::class.java, arrayOf("class_id" to ventureCampActivity.classId, "plan_id" to ventureCampActivity.planId))
                    // The event's jump course id, not the activity's planId, is sent as a string
                    // under the plan_id key.
                    4 -> AnkoInternals.internalStartActivity(ventureCampActivity, CourseSignUpDetailsActivity::class.java, arrayOf("plan_id" to e.jump_course_id.toString()))
                }
            } else {
                // Reads the property again and returns if it is still null.
                val e = ventureCampActivity.activityEvent ?: return
                AnkoInternals.internalStartActivity(ventureCampActivity, CourseSignUpDetailsActivity::class.java, arrayOf("plan_id" to e.jump_course_id.toString()))
            }
        }
    }
}
