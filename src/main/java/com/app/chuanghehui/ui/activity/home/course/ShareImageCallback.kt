/*
 * Handles the style picked in the sentence share dialog. The first style is reported as a poster
 * save. The second style is reported as a share and then passed with its payload to
 * runShareSentence. Other values are ignored.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.GoldSentenceDialog

class ShareImageCallback internal constructor(
    private val course: PublicCourseDetailBeanSmall,
    internal val owner: CourseShareClickListener
) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        // The first branch reports with the course given at construction. The second branch
        // reports with the activity's current detail and skips the report if that detail is null.
        if (ob == GoldSentenceDialog.firstStyle) {
            EventTracker2.reportOpenCoursePlatformShare("课程金句", "保存海报", owner.activity.getCourseId(), course)
        } else if (ob == GoldSentenceDialog.secondStyle) {
            owner.activity.getCourseDetail()?.run {
                EventTracker2.reportOpenCourseShare("课程金句", owner.activity.getCourseId(), this)
            }
            // The share runs even when the detail is null, since only the report sits inside run.
            CourseListV3Activity.runShareSentence(owner.activity, obj, course)
        }
    }

}
