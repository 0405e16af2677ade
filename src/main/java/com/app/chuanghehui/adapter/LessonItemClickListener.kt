/*
 * Forwards a click on a lesson view to TaskListAdapter's onItemClick with the lesson fixed at
 * construction.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.model.SchedulesCourseBean

class LessonItemClickListener(
    private val adapter: TaskListAdapter,
    private val lesson: SchedulesCourseBean.Lesson
) : View.OnClickListener {
    override fun onClick(v: View) = adapter.onItemClick.invoke(lesson)
}
