/*
 * Handles the course share tap. After the click throttle it calls the player, reports the share to
 * two trackers and then starts the activity's course share flow, in that order.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

class CourseShareClickListener4(private val activity: CourseListV3Activity): View.OnClickListener {

  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed()) return
    activity.findViewById<SuperPlayer>(R.id.superPlayer).c()
    // The detailed report needs loaded course details and is skipped without them.
    activity.courseDetail?.let {
      EventTracker2.reportOpenCourseShare("课程海报", activity.courseId, it)
    }
    EventTracker.trackEventWithIds("click", "CourseShareClick", "1", 0,
      activity.courseId.toInt(), activity.courseId.toInt(), 0
    )
    activity.runShareCourse()
  }
}
