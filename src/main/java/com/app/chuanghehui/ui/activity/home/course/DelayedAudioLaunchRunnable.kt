/*
 * Runs later on behalf of a PlayTypeCallback and opens CourseAudioV3Activity for the list screen's
 * current chapter. It reads the list screen's state through static accessors on
 * CourseListV3Activity and passes the player position, duration, speed and share fields along as
 * intent extras.
 */
package com.app.chuanghehui.ui.activity.home.course

import org.jetbrains.anko.startActivity

// Hands playback of the current chapter over to the audio screen.
class DelayedAudioLaunchRunnable(private val owner: PlayTypeCallback) : Runnable {
    override fun run() {
        val act = owner.activity
        // A chapter index at or past the end of the chapter list skips the launch, and the list
        // screen stays open.
        if (act.chapterIndex < CourseListV3Activity.getChapterList(act).size) {
            act.startActivity<CourseAudioV3Activity>(
                    "courseId" to act.courseId,
                    "lessonId" to CourseListV3Activity.getChapterList(act)[act.chapterIndex].id.toString(),
                    "startDuration" to act.superPlayer?.currentPosition,
                    "duration" to act.superPlayer?.duration,
                    "speed" to act.superPlayer?.speed,
                    "playType" to CourseListV3Activity.getPlayType(act),
                    "course_type" to act.superPlayer?.shareState,
                    "share_title" to act.courseDetail!!.title,
                    "share_qrcode" to act.courseDetail!!.share_qrcode,
                    "share_url" to act.courseDetail!!.share_url,
                    "fromAD" to CourseListV3Activity.getSourceFrom(act),
                    "class_id" to CourseListV3Activity.getClassId(act),
                    "singleId" to CourseListV3Activity.getCommodityId(act))
            // The list screen is finished only after the audio screen has been started.
            act.finish()
        }
    }
}
