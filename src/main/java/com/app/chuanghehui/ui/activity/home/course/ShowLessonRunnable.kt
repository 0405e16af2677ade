/*
 * Shows a schedule lesson on ScheduleCourseDetailActivity. It binds the lesson through the
 * activity's static bindLesson, then hides the progress bar and the empty-content view and shows
 * the bottom bar.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.app.chuanghehui.R
import com.app.chuanghehui.model.SchedulesCourseBean

internal class ShowLessonRunnable constructor(private val activity: ScheduleCourseDetailActivity,
                                              private val lesson: SchedulesCourseBean.Lesson?)
                                              : Runnable {
    override fun run() {
        // With a null lesson, both ids are passed as the string "null", since Kotlin's toString on
        // a null receiver yields that.
        ScheduleCourseDetailActivity.bindLesson(
                activity,
                lesson?.lesson_id.toString(),
                lesson?.form_id.toString(),
                lesson)
        activity.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        activity.findViewById<View>(R.id.noContentView).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
    }
}
