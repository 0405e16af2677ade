/*
 * Click handler on the main screen that reopens the source of the media now playing. It reads the
 * activity's mediaFrom and current lesson, then starts one of two course list screens with the
 * lesson's position, duration, speed, play type and share details, or starts the downloaded video
 * player with the download list and index.
 */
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
        // Returns early, without logging or navigating, when AppUtils.isClickAllowed() is false.
        if (!AppUtils.isClickAllowed()) return

        Logger.d("mediaFrom====${activity.mediaFrom}" +
                "===single_id==${activity.currentLesson.single_id}")

        // Only 0, 1 and 3 are handled; any other mediaFrom value makes the click do nothing.
        when (activity.mediaFrom) {
            0 -> activity.startActivity<CourseListV3Activity>(
                "courseId" to activity.currentLesson.courseId,
                "lessonId" to activity.currentLesson.id,
                "startDuration" to activity.currentLesson.videoTime,
                "duration" to activity.currentLesson.duration,
                "speed" to activity.currentLesson.speed,
                "playType" to activity.currentLesson.playType,
                "fromAudio" to true,
                "course_type" to activity.courseType,
                "share_title" to activity.shareTitle,
                "share_qrcode" to activity.shareQrCode,
                "share_url" to activity.shareUrl,
                "class_id" to activity.classId
            )

            // Same extras as case 0, including fromAudio set to true; only the target screen
            // differs.
            1 -> activity.startActivity<CourseListV3MBAActivity>(
                "courseId" to activity.currentLesson.courseId,
                "lessonId" to activity.currentLesson.id,
                "startDuration" to activity.currentLesson.videoTime,
                "duration" to activity.currentLesson.duration,
                "speed" to activity.currentLesson.speed,
                "playType" to activity.currentLesson.playType,
                "fromAudio" to true,
                "course_type" to activity.courseType,
                "share_title" to activity.shareTitle,
                "share_qrcode" to activity.shareQrCode,
                "share_url" to activity.shareUrl,
                "class_id" to activity.classId
            )

            // Opens the player only when downloadInfos is non-null and non-empty; a null or empty
            // list leaves the click without effect.
            3 -> activity.downloadInfos?.takeIf { it.isNotEmpty() }?.let {
                activity.startActivity<DownloadVideoPlayActivity>(
                    "data" to activity.downloadInfos,
                    "index" to activity.downloadIndex
                )
            }
        }
    }
}
