/*
 * A click that passes AppUtils.isClickAllowed reports a knowledge-point share and then opens the
 * knowledge card for the loaded course.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils

class CourseListShareClickListener(private val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // Nothing happens while the course detail is null. The event is reported before the card
        // opens.
        activity.getCourseDetail()?.let {
            EventTracker2.reportOpenCourseShare("课程知识点", activity.getCourseId(), it)
            CourseListV3Activity.runShareKnowledgeCard(activity, it)
        }
    }
}
