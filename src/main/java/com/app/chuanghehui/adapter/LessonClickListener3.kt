/*
 * Passes a clicked lesson to the adapter's openFeedback, unless AppUtils.isClickAllowed() rejects
 * the click.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.SchedulesCourseBean

class LessonClickListener3(
    private val adapter: SchedulesCourseAdapter,
    private val lesson: SchedulesCourseBean.Lesson
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        // The lesson, form and class ids are turned into strings and passed in that order, along
        // with the adapter's context.
        adapter.openFeedback(
            adapter.context,
            lesson.lesson_id.toString(),
            lesson.form_id.toString(),
            lesson.class_id.toString()
        )
    }
}
