/*
 * Receives the result from the sentence dialog opened by CourseListV3ShareClickListener. The first
 * dialog style is reported as a saved poster. The second style reports a share and passes the
 * dialog's obj, together with the course detail, to runShareSentence. Any other value of ob does
 * nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.GoldSentenceDialog

/**
 * CourseListV3ShareCallback - 金句分享回调，
 * 保存海报或分享金句时上报
 */
class CourseListV3ShareCallback internal constructor(
    private val small: PublicCourseDetailBeanSmall,
    private val parent: CourseListV3ShareClickListener
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == GoldSentenceDialog.firstStyle) {
            EventTracker2.reportOpenCoursePlatformShare(
                "课程金句", "保存海报", parent.activity.courseId, small
            )
        } else if (ob == GoldSentenceDialog.secondStyle) {
            // The report reads courseDetail from the activity again at callback time, while small
            // is the detail captured when the dialog was opened.
            parent.activity.courseDetail?.let { detail ->
                EventTracker2.reportOpenCourseShare(
                    "课程金句", parent.activity.courseId, detail
                )
            }
            parent.activity.runShareSentence(obj, small)
        }
    }
}
