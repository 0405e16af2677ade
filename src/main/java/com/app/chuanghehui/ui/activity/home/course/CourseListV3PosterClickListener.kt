/*
 * Handles taps on the course poster in CourseListV3Activity. After the click guard, it sends a
 * share report when course detail exists and always tracks a CoursePresentClick event. It opens
 * the share flow only once detail has loaded.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * @ClassName CourseListV3PosterClickListener
 * @Description 点击推课海报
 */
internal class CourseListV3PosterClickListener(
    private val activity: CourseListV3Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.courseDetail?.let { detail ->
            EventTracker2.reportOpenCourseShare(
                "课程海报", activity.courseId, detail
            )
        }
        // This event is sent even when courseDetail is still null, unlike the report above;
        // courseId fills both id arguments.
        EventTracker.trackEventWithIds(
            "click", "CoursePresentClick",
            "", 0, activity.courseId.toInt(), activity.courseId.toInt(), 0
        )
        if (activity.courseDetail != null) {
            activity.runShareCourse()
        }
    }
}
