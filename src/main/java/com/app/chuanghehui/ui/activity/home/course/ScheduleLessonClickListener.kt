/*
 * Keeps a title, a subtitle and a lesson. A click that passes AppUtils.isClickAllowed starts
 * feedback with them, sending the lesson's class_id as a string and the activity as both of the
 * first two arguments.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.SchedulesCourseBean

class ScheduleLessonClickListener(
    private val activity: ScheduleCourseDetailActivity,
    private val title: String,
    private val subtitle: String,
    private val lesson: SchedulesCourseBean.Lesson

) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        ScheduleCourseDetailActivity.startFeedback(activity, activity, title, subtitle, lesson.class_id.toString())
    }
}
