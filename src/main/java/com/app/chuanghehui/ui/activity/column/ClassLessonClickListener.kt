/*
 * Handles taps on a class lesson entry: taps rejected by the click guard do nothing, guests go to
 * the guest-mode screen, and signed-in users open the plan lesson screen.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.PlanClassLessonV1Activity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class ClassLessonClickListener(private val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Dropping rejected taps keeps quick repeat taps from opening duplicate screens.
        if (!AppUtils.isClickAllowed())
            return

        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            // The class id and plan id come from the host activity, and the plan id is converted
            // with toInt.
            activity.startActivity<PlanClassLessonV1Activity>(
                    "class_id" to activity.classId,
                    "plan_id" to activity.planId.toInt()
            )
        }
    }
}
