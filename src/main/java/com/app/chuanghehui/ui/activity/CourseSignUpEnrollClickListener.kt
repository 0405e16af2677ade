/*
 * Handles the enroll button. After the click throttle, guests are sent to guest mode, and everyone
 * else goes to the sign-up screen with the plan id, price, sign-up type, title and school name as
 * extras.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

//报名事件
class CourseSignUpEnrollClickListener(val activity: CourseSignUpDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {

        if(!AppUtils.isClickAllowed()) return

        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            activity.startActivity<CourseSignUpActvity>(
                    "plan_id" to activity.planId.toString(),
                    "money" to activity.price,
                    "is_full" to activity.signUpType,
                    "title" to activity.courseTitle,
                    "school_name" to activity.schoolName)
        }
    }
}
