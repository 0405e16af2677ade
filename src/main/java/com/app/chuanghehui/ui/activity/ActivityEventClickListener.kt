/*
 * Sends a tap on the activity-event control of RefuelBagDetailsActivity to its next step, reading
 * all of its data from that activity. A click first has to pass AppUtils.isClickAllowed(). Guests
 * are then sent to GuestModeActivity. For everyone else the event's status picks the result: a
 * sign-up page, a consult dialog, the class lessons, or another course's sign-up details.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class ActivityEventClickListener(private val activity: RefuelBagDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        if (activity.activityEvent != null) {
            // Only statuses 0, 1, 2 and 4 have a branch, so any other status value makes the click
            // do nothing.
            when (activity.activityEvent!!.status) {
                // Status 0 opens sign-up and passes the plan id, price, full flag, title_2 and
                // school name as extras.
                0 -> activity.startActivity<CourseSignUpActvity>(
                    "plan_id" to activity.planId,
                    "money" to activity.price,
                    "is_full" to activity.isFull,
                    "title" to activity.title_2,
                    "school_name" to activity.schoolName
                )
                1 -> {
                    activity.showConsultDialog()
                }
                2 -> activity.startActivity<PlanClassLessonV1Activity>(
                    "class_id" to activity.classId,
                    "plan_id" to activity.planId
                )
                // 跳转到别的报名页面
                4 -> activity.startActivity<CourseSignUpDetailsActivity>(
                    "plan_id" to activity.activityEvent!!.jump_course_id.toString()
                )
            }
        } else {
            activity.activityEvent?.let { event ->
                activity.startActivity<CourseSignUpDetailsActivity>(
                    "plan_id" to event.jump_course_id.toString()
                )
            }
        }
    }
}
