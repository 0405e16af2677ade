package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class AudioShareClickListener(val activity: CourseAudioV3Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (CourseAudioV3Activity.getLessonList(activity)?.isNotEmpty() == true) {
            DialogHelper.showChapterDialog(activity,
                    CourseAudioV3Activity.getLessonList(activity),
                    activity.getCourseDetail()!!.is_buy() == 1,
                    activity.getCourseDetail()!!.user_status == 1,
                    activity.getCourseDetail()!!.id,
                    activity.getCourseDetail()!!.title, activity.getCourseDetail()!!.course_square_url,
                    activity.getCourseDetail()!!.lecturer.name + " · " + activity.getCourseDetail()!!.lecturer.title,
                    activity.getCourseDetail()!!.share_qrcode, activity.getCourseDetail()!!.share_url,
                    ChapterClickCallback(this),
                    activity.getCourseDetail()?.member_user_status == 14
                            || activity.getCourseDetail()?.course_user_status == 14, activity
                    .getCourseDetail()
                    ?.commodity?.id
            ){CourseAudioV3Activity.callShowBuyDialog(activity)}
        }
    }
}
