/*
 * Routes a tap on the sign-up button by the button's current label text. The two join labels send
 * guests to guest mode and signed-in users to the sign-up screen with the plan details. The
 * already-joined label opens the class lessons for the plan.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class CourseSignUpDetailsClickListener(val activity: CourseSignUpDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Throttles repeated taps, so a click that is not allowed does nothing.
        if(!AppUtils.isClickAllowed()) return

        // The branches compare against literal label strings, so the label set elsewhere decides
        // which branch runs; any other label falls through and the tap does nothing.
        if(activity.findViewById<TextView>(R.id.tvSignUp)?.text == "立即报名" || activity.findViewById<TextView>(R.id.tvSignUp).text == "加入学习"){
            if (UserController.isGuest()) {
                activity.startActivity<GuestModeActivity>()
            } else {
                activity.startActivity<CourseSignUpActvity>(
                        "plan_id" to activity.planId,
                        "money" to activity.price,
                        "is_full" to activity.signUpType,
                        "title" to activity.courseTitle,
                        "school_name" to activity.schoolName)
            }
        } else if(activity.findViewById<TextView>(R.id.tvSignUp).text=="已加入,去学习"){
            activity.startActivity<PlanClassLessonV1Activity>(
                    "class_id" to activity.classId,
                    "plan_id" to activity.planId)
        }

    }
}
