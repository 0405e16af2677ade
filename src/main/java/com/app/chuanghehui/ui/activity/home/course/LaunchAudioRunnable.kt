/*
 * Opens CourseAudioV3Activity with the course, the current chapter's id and the video player's
 * position, duration, speed and share state, then finishes the video activity.
 * PlayerControlListener posts it one second after pausing the player.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity

internal class LaunchAudioRunnable(listener: PlayerControlListener) : Runnable {
    private val listener: PlayerControlListener = listener

    override fun run() {
        with(listener.activity) {
            // chapterIndex must be a valid index into chapterList, or this line throws. The caller
            // checks only that the list is not empty.
            val location = chapterList[chapterIndex].id.toString()
            // Share extras fall back to empty strings when courseDetail is null. Extras read from
            // the player are null if the view is missing.
            startActivity<CourseAudioV3Activity>(
                "courseId" to courseId,
                "lessonId" to location,
                "startDuration" to findViewById<SuperPlayer>(R.id.superPlayer)?.currentPosition,
                "duration" to findViewById<SuperPlayer>(R.id.superPlayer)?.getDuration(),
                "speed" to findViewById<SuperPlayer>(R.id.superPlayer)?.getSpeed(),
                "playType" to playType,
                "course_type" to findViewById<SuperPlayer>(R.id.superPlayer)?.getShareState(),
                "share_title" to (courseDetail?.title ?: ""),
                "share_qrcode" to (courseDetail?.share_qrcode ?: ""),
                "share_url" to (courseDetail?.share_url ?: ""),
                "fromAD" to sourceFrom,
                "class_id" to classId,
                "singleId" to commodityId)
            // Finishing comes after startActivity, so the audio screen is launched before this one
            // closes.
            this@LaunchAudioRunnable.listener.activity.finish()
        }
    }
}
