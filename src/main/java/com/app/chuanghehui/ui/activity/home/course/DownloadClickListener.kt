/*
 * Handles clicks on the audio page's download control. Each click first passes a click throttle,
 * an ownership check and storage-permission checks. It then builds a DownLoadInfo from the lesson
 * the player is currently on and queues it with the activity's download manager, or shows a toast
 * when that lesson has no audio URL. Every value is read from the activity, so courseDetail,
 * lessonList and mediaPlayerHelper must be set before a click gets past the checks.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.download.DownLoadManager
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.R

class DownloadClickListener(private val activity: CourseAudioV3Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // Status 14 on either the course or the membership unlocks downloads; a null courseDetail
        // makes both sides unequal to 14, so the buy dialog is shown.
        if ((activity.courseDetail?.course_user_status != 14) && (activity.courseDetail?.member_user_status != 14)) {
            activity.showBuyDialog()
            return
        }

        if (!PermissionUtils.checkReadStorage(activity) || !PermissionUtils.checkWriteStorage(activity)) {
            return
        }

        if (!activity.isDownloaded) {
            return
        }

        EventTracker.trackEventWithIds("click", "AudioPage_AudioClick", "", 0, activity.courseId.toInt(), activity.courseId.toInt(), 0)

        val lessons = activity.lessonList
        // The player's current index selects the chapter, so it must lie within lessonList; a null
        // helper throws here.
        val position = activity.mediaPlayerHelper?.currentItemIndex!!
        val data: PublicCourseDetailBeanSmall.Chapter = lessons[position]

        val info = DownLoadInfo()
        info.lesson_id = data.id
        info.lesson_name = data.chapter_title
        info.lesson_duration = data.time_length
        info.lesson_size = data.audio_size
        info.lesson_type = "audio"
        info.lesson_chapter = data.chapter
        info.course_id = activity.courseDetail!!.id
        info.single_id = activity.courseDetail!!.commodity?.id ?: 0
        info.course_name = activity.courseDetail!!.title
        info.course_cover_url = activity.courseDetail!!.course_square_url
        info.course_author = "${activity.courseDetail!!.lecturer.name} · ${activity.courseDetail!!.lecturer.title}"
        info.course_chapter_num = activity.courseDetail!!.chapterList.size
        info.lesson_url = data.audio_url
        info.finished = 0
        info.share_qrcode = activity.courseDetail!!.share_qrcode
        info.share_url = activity.courseDetail!!.share_url
        // Progress is scaled by 1000, e.g. 42 becomes 42000.
        info.last_watch_progress = data.last_watch_progress * 1000
        info.speed = data.speed
        info.class_id = activity.classId
        info.playType = data.playType

        if (data.audio_url.isNotEmpty() && data.audio_url.contains("/")) {
            // The file name keeps its leading slash, e.g. a/b.mp3 gives /b.mp3, which is appended
            // to savePath; without any slash the save path stays unset.
            val fileName = data.audio_url.substring(data.audio_url.lastIndexOf("/"))
            info.lesson_save_path = DownLoadManager.savePath + fileName
        }
        info.downLoad_state = -1
        if (info.lesson_url.isNotEmpty()) {
            activity.downLoadManager?.addDownload(info, activity)
        } else {
            val toastContainer = Toast.makeText(activity, activity.getStringFromId(R.string.download_unsupported), Toast.LENGTH_SHORT)
            toastContainer.show()
        }
    }
}
