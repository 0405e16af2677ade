/*
 * Sends guests to the guest-mode screen. For signed-in users it records a tracking event and then
 * opens the course sign-up screen with the camp's plan, price and title.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.TrainCampDetailBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class TrainCampSignUpClickListener(
    private val activity: TrainingCampActivity,
    private val bean: TrainCampDetailBean
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (UserController.instance.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            // Tracking runs only for non-guests, and it runs before navigation, so each sign-up
            // click by a signed-in user is logged once.
            EventTracker.trackEvent("click", "trainCampViewRegistration", "训练营报名的点击", 0, activity.planId.toInt(), "", "训练营详情页")
            // "is_full" gets classId here. "title" is null when campDetail has not been loaded.
            activity.startActivity<CourseSignUpActvity>(
                "plan_id" to activity.planId,
                "money" to bean.price,
                "is_full" to activity.classId,
                "title" to activity.campDetail?.title,
                "school_name" to activity.schoolName
            )
        }
    }
}
