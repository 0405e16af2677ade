/*
 * Runs on a java.util.Timer thread one second after MbaPlayerCallback schedules it. It opens
 * CourseAudioV3MBAActivity with the lesson, the player state and the share fields, which it reads
 * from the MBA list activity through the callback's public activity property.
 */
package com.app.chuanghehui.ui.activity.home.course

import org.jetbrains.anko.startActivity
import java.util.TimerTask

// Hands playback of the current lesson over to the audio screen.
class DelayedMbaPlayTask(private val owner: MbaPlayerCallback) : TimerTask() {
    override fun run() {
        val act = owner.activity
        val chapterList = CourseListV3MBAActivity.getLessons(act)
        // The launch needs a non-empty lesson list and a non-blank id for the lesson at
        // currentIndex.
        if (CourseListV3MBAActivity.getLessons(act).size > 0 && !chapterList[act.currentIndex].id.isBlank()) {
            act.startActivity<CourseAudioV3MBAActivity>(
                    "courseId" to CourseListV3MBAActivity.getCourseId(act),
                    "lessonId" to chapterList[act.currentIndex].id,
                    "startDuration" to act.superPlayer?.currentPosition,
                    "duration" to act.superPlayer?.duration,
                    "speed" to act.superPlayer?.speed,
                    "playType" to CourseListV3MBAActivity.getPlayType(act),
                    "course_type" to act.superPlayer?.shareState,
                    "share_title" to (act.courseBean?.share_title ?: ""),
                    "share_qrcode" to (act.courseBean?.share_qrcode ?: ""),
                    "share_url" to (act.courseBean?.share_url ?: ""),
                    "class_id" to CourseListV3MBAActivity.getClassId(act))
            // The list screen closes only when the audio screen was launched.
            act.finish()
        }
    }
}
