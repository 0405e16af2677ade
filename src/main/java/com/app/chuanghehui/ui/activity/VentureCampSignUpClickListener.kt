/*
 * Guests who tap sign-up are sent to GuestModeActivity. Signed-in users open CourseSignUpActvity
 * only when the activity's event status is 0, with plan id, price, fullness flag, title and school
 * name passed as extras.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * 创业训练营：报名按钮
 */
class VentureCampSignUpClickListener(private val activity: VentureCampActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        val ae = activity.activityEvent
        // A null event or any other status, such as 2, makes the click do nothing.
        if (ae != null && ae.status == 0) {
            activity.startActivity<CourseSignUpActvity>(
                "plan_id" to activity.planId,
                "money" to activity.price,
                "is_full" to activity.isFull,
                "title" to activity.title_2,
                "school_name" to activity.schoolName
            )
        }
    }
}
