/*
 * Reacts to the option picked in the knowledge-card share dialog. The first dialog type does
 * nothing here; the second reports a share event for the current course and then runs the
 * knowledge-card share through CourseListV3Activity with the course this callback holds.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.QrCodeDialog

class CourseShareCallback3(private val course: PublicCourseDetailBeanSmall, private val shareClickListener: ShareClickListener3) : ResultCallback2 {
    override fun onCallback(ob0: Any, obj: Any) {
        if (ob0 == QrCodeDialog.firstType) {
        } else if (ob0 == QrCodeDialog.secondType) {
            // With a null course detail the event is skipped, but the share still runs.
            shareClickListener.activity.courseDetail?.let {
                EventTracker2.reportOpenCourseShare(
                    "",
                    shareClickListener.activity.courseId,
                    it
                )
            }
            CourseListV3Activity.runShareKnowledgeCard(shareClickListener.activity, course)
        }
    }
}
