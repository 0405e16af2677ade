/*
 * After the click guard passes, opens the audio screen that matches the activity's mediaFrom.
 * Values 1 and 0 start the two course audio screens with the current lesson's fields, the share
 * data and a start point read from the seek bar. Value 3 writes the live player position into the
 * current download entry, then opens the downloaded-audio screen with the whole list and the
 * index. Any other value does nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.downLoad.bean.DownLoadInfo
import com.app.chuanghehui.ui.activity.home.course.CourseAudioV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseAudioV3MBAActivity
import com.app.chuanghehui.ui.activity.my.DownloadAudioPlayActivity
import org.jetbrains.anko.startActivity

internal class PlayerClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        com.orhanobut.logger.Logger.d("mediaFrom====" + activity.mediaFrom + "===single_id==" + activity.currentLesson.single_id)
        when(activity.mediaFrom){
            1 ->{
                // startDuration is the seek bar progress times 1000, so progress 42 gives 42000.
                // Only this branch passes class_id.
                activity.startActivity<CourseAudioV3MBAActivity>(
                    "courseId" to activity.currentLesson.courseId,
                    "lessonId" to activity.currentLesson.id,
                    "startDuration" to activity.findViewById<AppCompatSeekBar>(R.id.seekBar).progress * 1000,
                    "duration" to activity.currentLesson.duration,
                    "speed" to activity.currentLesson.speed,
                    "playType" to activity.currentLesson.playType,
                    "course_type" to activity.courseType,
                    "share_title" to activity.shareTitle,
                    "share_qrcode" to activity.shareQrCode,
                    "share_url" to activity.shareUrl,
                    "class_id" to activity.classId
                )
            }
            // Takes the same extras as branch 1, without class_id.
            0 ->{
                activity.startActivity<CourseAudioV3Activity>(
                    "courseId" to activity.currentLesson.courseId,
                    "lessonId" to activity.currentLesson.id,
                    "startDuration" to activity.findViewById<AppCompatSeekBar>(R.id.seekBar).progress * 1000,
                    "duration" to activity.currentLesson.duration,
                    "speed" to activity.currentLesson.speed,
                    "playType" to activity.currentLesson.playType,
                    "course_type" to activity.courseType,
                    "share_title" to activity.shareTitle,
                    "share_qrcode" to activity.shareQrCode,
                    "share_url" to activity.shareUrl
                )
            }
            3 ->{
                val downInfos:List<DownLoadInfo>? = activity.downloadInfos
                // If the list is null or empty, nothing is launched.
                if (downInfos != null && downInfos.isNotEmpty()) {
                    // downloadIndex must be inside the list's bounds, or this throws.
                    val downloadInfo = downInfos[activity.downloadIndex]
                    // audioPlayerHelper is asserted non-null here, so a null helper throws.
                    val currentPosition: Long = activity.audioPlayerHelper!!.player.currentPosition
                    // The Long position is narrowed to Int. It is stored on the list entry before
                    // the list is passed to the next screen.
                    downloadInfo.last_watch_progress = currentPosition.toInt()
                    activity.startActivity<DownloadAudioPlayActivity>("data" to activity.downloadInfos, "index" to activity.downloadIndex)
                }
            }
        }
    }
}
