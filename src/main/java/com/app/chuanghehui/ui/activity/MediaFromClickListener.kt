package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import com.app.chuanghehui.ui.activity.my.DownloadVideoPlayActivity
import com.orhanobut.logger.Logger
import org.jetbrains.anko.startActivity

/**
 * 点击后根据当前媒体的来源打开对应的页面
 */
internal class MediaFromClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) return

        Logger.d("mediaFrom====${activity.getMediaFrom()}" +
                "===single_id==${activity.getCurrentLesson().single_id}")

        when (activity.getMediaFrom()) {
            0 -> activity.startActivity<CourseListV3Activity>(
                "courseId" to activity.getCurrentLesson().courseId,
                "lessonId" to activity.getCurrentLesson().id,
                "startDuration" to activity.getCurrentLesson().videoTime,
                "duration" to activity.getCurrentLesson().duration,
                "speed" to activity.getCurrentLesson().speed,
                "playType" to activity.getCurrentLesson().playType,
                "fromAudio" to true,
                "course_type" to activity.getCourseType(),
                "share_title" to activity.getShareTitle(),
                "share_qrcode" to activity.getShareQrCode(),
                "share_url" to activity.getShareUrl(),
                "class_id" to activity.getClassId()
            )

            1 -> activity.startActivity<CourseListV3MBAActivity>(
                "courseId" to activity.getCurrentLesson().courseId,
                "lessonId" to activity.getCurrentLesson().id,
                "startDuration" to activity.getCurrentLesson().videoTime,
                "duration" to activity.getCurrentLesson().duration,
                "speed" to activity.getCurrentLesson().speed,
                "playType" to activity.getCurrentLesson().playType,
                "fromAudio" to true,
                "course_type" to activity.getCourseType(),
                "share_title" to activity.getShareTitle(),
                "share_qrcode" to activity.getShareQrCode(),
                "share_url" to activity.getShareUrl(),
                "class_id" to activity.getClassId()
            )

            3 -> activity.getDownloadInfos()?.takeIf { it.isNotEmpty() }?.let {
                activity.startActivity<DownloadVideoPlayActivity>(
                    "data" to activity.getDownloadInfos(),
                    "index" to activity.getDownloadIndex()
                )
            }
        }
    }
}
