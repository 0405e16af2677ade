/*
 * Opens the before-course survey screen for one lesson when its view is clicked, passing its class
 * and lesson ids as extras.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.SchedulesCourseBean
import com.app.chuanghehui.ui.activity.home.course.BeforeCourseSurveyActivity

import org.jetbrains.anko.startActivity

class LessonSurveyClickListener(private val adapter: TaskListAdapter, private val lesson: SchedulesCourseBean.Lesson): View.OnClickListener {

    override fun onClick(_v: View) {

        // Nothing opens when AppUtils reports the click is not allowed.
        if(!AppUtils.isClickAllowed()) return

        adapter.context.startActivity<BeforeCourseSurveyActivity>(
            "class_id" to lesson.class_id,
            "lesson_id" to lesson.lesson_id
        )
    }
}
