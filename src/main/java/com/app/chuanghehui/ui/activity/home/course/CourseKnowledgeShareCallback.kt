/*
 * When the QR share dialog calls back, this reports a knowledge-point share for the activity's
 * course.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.QrShareDialog

class CourseKnowledgeShareCallback(
    private val activity: CourseListV3Activity,
    private val course: PublicCourseDetailBeanSmall
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // QrShareDialog modes 1, 2 and 3 map to the friends, moments and save-poster labels. Any
        // other value is ignored, and obj is never used.
        when (ob) {
            QrShareDialog.getMode1() -> EventTracker2.reportOpenCoursePlatformShare(
                "课程知识点", "微信好友", activity.getCourseId(), course)
            QrShareDialog.getMode2() -> EventTracker2.reportOpenCoursePlatformShare(
                "课程知识点", "朋友圈", activity.getCourseId(), course)
            QrShareDialog.getMode3() -> EventTracker2.reportOpenCoursePlatformShare(
                "课程知识点", "保存海报", activity.getCourseId(), course)
        }
    }
}
