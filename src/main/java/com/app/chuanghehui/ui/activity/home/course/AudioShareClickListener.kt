/*
 * Opens the chapter list dialog for the audio course screen on an allowed tap. It passes the
 * lesson list, the buy and user flags, the course share data, a ChapterClickCallback that handles
 * the chosen chapter, and a lambda that calls the activity's buy dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class AudioShareClickListener(val activity: CourseAudioV3Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // Nothing opens while the lesson list is null or empty, since the == true check turns both
        // cases into false.
        if (CourseAudioV3Activity.getLessonList(activity)?.isNotEmpty() == true) {
            // A null courseDetail throws here. The last flag is true when either
            // member_user_status or course_user_status equals 14.
            DialogHelper.showChapterDialog(activity,
                    CourseAudioV3Activity.getLessonList(activity),
                    activity.courseDetail!!.is_buy == 1,
                    activity.courseDetail!!.user_status == 1,
                    activity.courseDetail!!.id,
                    activity.courseDetail!!.title, activity.courseDetail!!.course_square_url,
                    activity.courseDetail!!.lecturer.name + " · " + activity.courseDetail!!.lecturer.title,
                    activity.courseDetail!!.share_qrcode, activity.courseDetail!!.share_url,
                    ChapterClickCallback(this),
                    activity.courseDetail?.member_user_status == 14
                            || activity.courseDetail?.course_user_status == 14, activity
                    .courseDetail
                    ?.commodity?.id
            ){CourseAudioV3Activity.callShowBuyDialog(activity)}
        }
    }
}
