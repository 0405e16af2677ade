/*
 * Matches the first callback value against the three QrShareDialog modes. It reports a share event
 * under "课程知识点" with that mode's channel text, built from the host's course and its share data.
 * The second value is ignored, and a value that matches no mode reports nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.QrShareDialog

 class ShareChannelCallback internal constructor(internal val host: PosterShareCallback) :
        ResultCallback2 {

        override fun onCallback(ob: Any, obj: Any) {
            if (ob == QrShareDialog.getMode1()) {
                val course = host.courseBean
                // share must be non-null whenever a mode matches, because !! throws otherwise.
                course.share!!.let {
                    EventTracker2.reportProjectCoursePlatformShare(
                        "课程知识点", "微信好友",
                        ItemData(course.id, course.name, it.school_id, it.school_name, it.plan_id, it.plan_title)
                    )
                }
            } else if (ob == QrShareDialog.getMode2()) {
                // Every branch builds the same ItemData from the course id and name and the
                // share's school and plan fields; only the channel label differs.
                val course = host.courseBean
                course.share!!.let {
                    EventTracker2.reportProjectCoursePlatformShare(
                        "课程知识点", "朋友圈",
                        ItemData(course.id, course.name, it.school_id, it.school_name, it.plan_id, it.plan_title)
                    )
                }
            } else if (ob == QrShareDialog.getMode3()) {
                val course = host.courseBean
                course.share!!.let {
                    EventTracker2.reportProjectCoursePlatformShare(
                        "课程知识点", "保存海报",
                        ItemData(course.id, course.name, it.school_id, it.school_name, it.plan_id, it.plan_title)
                    )
                }
            }

        }
}
