package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

//学习已到期，去续报对应的课程
class TimeOutClickListener(private val activity: PlanClassLessonV1Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to activity.getJumpCourseId().toString())
    }
}
