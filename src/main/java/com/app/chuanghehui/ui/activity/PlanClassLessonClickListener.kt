/*
 * After the click throttle, opens the course sign-up details screen for this activity's plan,
 * passing planId as a string extra.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

//查看课程介绍
class PlanClassLessonClickListener(val activity: PlanClassLessonV1Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()) return

        activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to activity.planId.toString())
    }
}
