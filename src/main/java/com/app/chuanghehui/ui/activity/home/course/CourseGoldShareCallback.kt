/*
 * When the quote share dialog calls back, this reports a course-quote share event for the
 * activity's course.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.ShareQuoteDialog

class CourseGoldShareCallback(
    private val activity: CourseListV3Activity,
    private val course: PublicCourseDetailBeanSmall
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // The first argument is matched against the ShareQuoteDialog types for friends, moments
        // and save, each with its own channel label. Any other value reports nothing, and the
        // second argument is never read.
        when (ob) {
            ShareQuoteDialog.getShareTypeFriends() -> EventTracker2.reportOpenCoursePlatformShare(
                "课程金句", "微信好友", activity.getCourseId(), course)
            ShareQuoteDialog.getShareTypeMoments() -> EventTracker2.reportOpenCoursePlatformShare(
                "课程金句", "朋友圈", activity.getCourseId(), course)
            ShareQuoteDialog.getShareTypeSave() -> EventTracker2.reportOpenCoursePlatformShare(
                "课程金句", "保存海报", activity.getCourseId(), course)
        }
    }
}
