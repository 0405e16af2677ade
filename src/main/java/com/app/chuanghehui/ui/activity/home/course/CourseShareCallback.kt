/*
 * Reports course poster share actions. The share dialog calls back with a type in ob, which is
 * compared with the three CourseShareDialog type constants. Each match sends a platform share
 * event through EventTracker2 with its own channel label. The two social types also send a click
 * event through EventTracker. The second argument obj is not read.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.ui.view.CourseShareDialog

class CourseShareCallback(private val activity: CourseListV3Activity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        when {
            ob == CourseShareDialog.shareWeixinType -> {
                EventTracker2.reportOpenCoursePlatformShare("课程海报","微信好友", activity.courseId,
                        activity.courseDetail)
                // The fourth argument separates the two social channels: 0 for the friend share
                // and 1 for moments. The same courseId fills both id slots.
                EventTracker.trackEventWithIds("click", "CourseShareFriendClick",
                        "1", 0, activity.courseId.toInt(), activity.courseId.toInt(), 0)
            }
            ob == CourseShareDialog.shareMomentsType -> {
                EventTracker2.reportOpenCoursePlatformShare("课程海报","朋友圈", activity.courseId,
                        activity.courseDetail)
                EventTracker.trackEventWithIds("click", "CourseShareFriendClick",
                        "1", 1, activity.courseId.toInt(), activity.courseId.toInt(), 0)
            }
            // Saving the poster sends only the EventTracker2 event.
            ob == CourseShareDialog.shareSaveType -> {
                EventTracker2.reportOpenCoursePlatformShare("课程海报","保存海报", activity.courseId,
                        activity.courseDetail)
            }
        }
    }
}
