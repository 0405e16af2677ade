/*
 * Reports a course-quote share to EventTracker2 with the host's courseId and the course, turning
 * the ShareQuoteDialog share type into a channel label: friends, moments or saved poster.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.ShareQuoteDialog

class ShareCallback(private val course: PublicCourseDetailBeanSmall, private val host: CourseListV3Activity) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // ob is compared by equals against each share type in turn; any other value reports
        // nothing, and obj is never read.
        if (ob == ShareQuoteDialog.getShareTypeFriends()) {
            EventTracker2.reportOpenCoursePlatformShare("课程金句", "微信好友", host.courseId, course)
        } else if (ob == ShareQuoteDialog.getShareTypeMoments()) {
            EventTracker2.reportOpenCoursePlatformShare("课程金句", "朋友圈", host.courseId, course)
        } else if (ob == ShareQuoteDialog.getShareTypeSave()) {
            EventTracker2.reportOpenCoursePlatformShare("课程金句", "保存海报", host.courseId, course)
        }
    }
}
