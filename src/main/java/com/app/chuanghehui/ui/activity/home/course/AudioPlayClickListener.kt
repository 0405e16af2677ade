/*
 * Opens the course dialog on a tap, passing the activity's lessons, purchase flag, course name,
 * teacher label and class id, plus a PlayLessonCallback that wraps this listener.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

// 展示课程列表
internal class AudioPlayClickListener internal constructor(internal val activity: CourseAudioV3MBAActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // A null or empty lesson list makes the tap do nothing.
        if (activity.lessonList != null && !activity.lessonList.isEmpty()) {
            val lessons = activity.lessonList

            val course = activity.getCourse()!!
            // The teacher label joins the first teacher's name and title with " · ", or is empty
            // when there are no teachers.
            DialogHelper.showCourseDialog(
                activity, lessons, course.is_buy, PlayLessonCallback(this),
                course.name,
                if (course.teachers != null && !course.teachers.isEmpty()) course.teachers?.get(0)?.name + " · " + course.teachers?.get(
                    0
                )?.title else "", activity.classId
            )
        }
    }
}
