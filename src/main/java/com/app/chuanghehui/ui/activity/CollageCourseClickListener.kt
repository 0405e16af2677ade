/*
 * Click listener on the collage result screen that reports a course-guide tap and then opens the
 * plan class lesson screen for the bean's class and plan.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.model.CheckPayResultBean
import com.app.chuanghehui.model.ItemData
import org.jetbrains.anko.startActivity

class CollageCourseClickListener(val activity: CollageResultActivity, val bean: CheckPayResultBean) :View.OnClickListener  {

    override fun onClick(v: View?) {
        // The report is skipped when checkPayResult is null, but navigation still happens.
        activity.checkPayResult?.let {
            EventTracker2.reportCourseGuideButtonClick(it.school_name, ItemData(it.class_id, it.plan_name))
        }
        activity.startActivity<PlanClassLessonV1Activity>("class_id" to bean.class_id.toInt(),"plan_id" to bean.plan_id.toInt())

    }
}
