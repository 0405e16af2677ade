/*
 * Handles a tap on the course poster. Once the click guard allows it, the tap is reported to both
 * trackers. Sharing starts only when course details are loaded, and l() is then called on the
 * SuperPlayer.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

/**
 * 课程详情页中的海报点击监听类。
 */
class CourseShareClickListener5(private val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A rejected tap returns here, so nothing is tracked or shared.
        if (!AppUtils.ClickGuard.isClickAllowed())
            return
        activity.courseDetail?.let {
            EventTracker2.reportOpenCourseShare("课程海报", activity.courseId, it)
        }
        // This event is sent even when courseDetail is null. courseId must parse as an integer, or
        // Integer.parseInt throws NumberFormatException.
        EventTracker.trackEventWithIds("click", "CourseShareClick", "", 0, Integer.parseInt(activity.courseId), Integer.parseInt(activity.courseId), 0)
        if (activity.courseDetail != null) {
            activity.runShareCourse()
        }
        // This runs whether or not sharing started.
        activity.findViewById<SuperPlayer>(R.id.superPlayer).l()
    }
}
