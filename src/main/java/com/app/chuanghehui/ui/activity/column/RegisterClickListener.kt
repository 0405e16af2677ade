/*
 * Starts course sign-up for signed-in users after recording a click event, and sends guests to the
 * guest-mode screen instead.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.CourseSignUpActvity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class RegisterClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Taps are ignored while AppUtils.isClickAllowed returns false.
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            // planId is sent here as an Int through toInt, while the sign-up extra below sends the
            // same planId as a String.
            EventTracker.trackEvent(
                "click",
                "ColumnViewRegistration",
                "专栏课报名的点击",
                0,
                activity.planId.toInt(),
                "",
                ""
            )
            // Anko packs these pairs into Intent extras. plan_id travels as a String, so the
            // sign-up screen must read it as one.
            activity.startActivity<CourseSignUpActvity>(
                "plan_id" to activity.planId.toString(),
                "money" to activity.price,
                "is_full" to activity.fullState,
                "title" to activity.getTitle(),
                "school_name" to activity.schoolName
            )
        }
    }
}
