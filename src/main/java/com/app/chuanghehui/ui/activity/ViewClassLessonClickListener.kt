/*
 * Logs a course-guide click when the activity holds a pay result, then opens the class lesson
 * screen with the bean's class and plan ids.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.model.CheckPayResultBean
import com.app.chuanghehui.model.ItemData
import org.jetbrains.anko.startActivity

internal class ViewClassLessonClickListener(
    private val activity: PayResultActivity,
    private val bean: CheckPayResultBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The report is skipped while payResult is null; navigation happens regardless.
        activity.payResult?.run {
            EventTracker2.reportCourseGuideButtonClick(this.school_name, ItemData(activity.planId, this.plan_name))
        }

        bean.let {
            activity.startActivity<PlanClassLessonV1Activity>(
                "class_id" to it.class_id.toInt(),
                "plan_id" to it.plan_id.toInt()
            )
        }
    }
}
