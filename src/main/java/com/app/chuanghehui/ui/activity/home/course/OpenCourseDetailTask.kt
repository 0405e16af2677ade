/*
 * Switches from the audio screen to the video lesson list. It reads the current lesson, playback
 * position, duration and speed from the media player helper. It then starts CourseListV3Activity
 * with those values plus the course and share extras, and finishes the audio activity. The helper
 * must be set before this runs, or the !! throws.
 */
package com.app.chuanghehui.ui.activity.home.course

import org.jetbrains.anko.startActivity

internal class OpenCourseDetailTask(private val activity: CourseAudioV3Activity) : Runnable {
    override fun run() {
        val helper = activity.mediaPlayerHelper!!
        val lessons = activity.lessonList
        val index = helper.currentIndex
        val mediaPlayer = helper.player
        val duration = helper.player.duration.toInt()
        val speed = helper.getSpeed()
        // startDuration and duration are both truncated to Int, and fromAudio is always true on
        // this path.
        activity.startActivity<CourseListV3Activity>(
                "courseId" to activity.courseId,
                "lessonId" to lessons[index].id.toString(),
                "startDuration" to mediaPlayer.getCurrentPosition().toInt(),
                "duration" to duration,
                "speed" to speed,
                "playType" to activity.playType,
                "fromAudio" to true,
                "course_type" to activity.courseType,
                "share_title" to activity.shareTitle,
                "share_qrcode" to activity.shareQrCode,
                "share_url" to activity.shareUrl,
                "fromAD" to activity.fromAD,
                "class_id" to activity.classId)
        // Finishing after the start means this audio screen is not left on the back stack under
        // the new one.
        activity.finish()
    }
}
