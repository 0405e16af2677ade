/*
 * Forwards a click on a view to the schedules adapter's request-code handler, passing the lesson
 * given at construction.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.model.SchedulesCourseBean

class LessonItemClickListener2(private val adapter: SchedulesCourseAdapter, private val lesson: SchedulesCourseBean.Lesson): View.OnClickListener {

    override fun onClick(p0: View?) {
        adapter.onReqCodeClick(lesson)
    }
}
