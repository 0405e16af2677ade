/*
 * Sends guests to the guest-mode screen. Signed-in users go to the course sign-up screen, with
 * plan, price and title details read from the course detail activity.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class CourseSignUpClickListener3(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (UserController.instance.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            // The key "is_full" carries signUpType here; TrainCampSignUpClickListener puts classId
            // under the same key.
            activity.startActivity<CourseSignUpActvity>(
                "plan_id" to activity.planId,
                "money" to activity.price,
                "is_full" to activity.signUpType,
                "title" to activity.courseTitle,
                "school_name" to activity.schoolName
            )
        }
    }
}
