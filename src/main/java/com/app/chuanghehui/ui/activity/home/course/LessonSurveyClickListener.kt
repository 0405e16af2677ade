/*
 * Opens the pre-course survey for a lesson from the schedule course detail screen, sending its
 * class_id and lesson_id as extras.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.SchedulesCourseBean
import org.jetbrains.anko.startActivity

class LessonSurveyClickListener(private val activity: ScheduleCourseDetailActivity,private val lesson: SchedulesCourseBean.Lesson) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A click rejected by isClickAllowed returns early and opens nothing.
        if(!AppUtils.isClickAllowed()){
            return
        }
        activity.startActivity<BeforeCourseSurveyActivity>("class_id" to lesson.class_id,"lesson_id" to lesson.lesson_id)
    }
}
