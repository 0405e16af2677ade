/*
 * On a tap, reports a "课程金句" share event. It then opens the share image dialog with the plan
 * title, course name, the first sentence and its author, and the sentence share URL, using a
 * CourseShareCallback2 for the course.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData

// 分享
internal class ShareClickListener internal constructor(internal val activity: CourseListV3MBAActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val course = activity.getCourseBean()
        // A null course or null share data makes the tap do nothing, so no event is reported and
        // no dialog opens.
        if (course != null) {
            val share = course.share
            if (share != null) {
                EventTracker2.reportProjectCourseShare(
                    "课程金句",
                    ItemData(
                        course.id,
                        course.name,
                        share.school_id,
                        share.school_name,
                        share.plan_id,
                        share.plan_title
                    )
                )
                // getSentences() must hold at least one entry, since index 0 is read for both the
                // sentence and its author.
                DialogHelper.showShareImageDialog(
                    activity, share.plan_title, course.name, activity.getSentences()[0].sentence,
                    activity.getSentences()[0].author, course.sentences_share_url,
                    CourseShareCallback2(course)
                )
            }
        }
    }
}
