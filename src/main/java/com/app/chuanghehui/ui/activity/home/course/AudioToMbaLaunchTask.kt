/*
 * Moves the current audio lesson into CourseListV3MBAActivity and then closes the audio screen. It
 * reads the course, the lesson at the player helper's current index, the playback position,
 * duration and speed, and the sharing fields from the activity, and passes them all as extras.
 */
package com.app.chuanghehui.ui.activity.home.course

import org.jetbrains.anko.startActivity

class AudioToMbaLaunchTask(private val activity: CourseAudioV3MBAActivity) : Runnable {
    override fun run() {
        // Each !! throws if the player helper is null or has no current index, so this must run
        // only after playback is set up. Position and duration are narrowed to Int.
        activity.startActivity<CourseListV3MBAActivity>(
                "courseId" to CourseAudioV3MBAActivity.getCourseId(activity),
                "lessonId" to CourseAudioV3MBAActivity.getLessonList(activity)[CourseAudioV3MBAActivity.getMediaPlayerHelper(activity)?.currentIndex!!].id,
                "startDuration" to CourseAudioV3MBAActivity.getMediaPlayerHelper(activity)!!.player.currentPosition.toInt(),
                "duration" to CourseAudioV3MBAActivity.getMediaPlayerHelper(activity)!!.player.duration.toInt(),
                "speed" to CourseAudioV3MBAActivity.getMediaPlayerHelper(activity)!!.speed,
                "playType" to CourseAudioV3MBAActivity.getPlayType(activity),
                "fromAudio" to true,
                "course_type" to CourseAudioV3MBAActivity.getCourseType(activity),
                "share_title" to CourseAudioV3MBAActivity.getShareTitle(activity),
                "share_qrcode" to CourseAudioV3MBAActivity.getShareQrCode(activity),
                "share_url" to CourseAudioV3MBAActivity.getShareUrl(activity),
                "class_id" to CourseAudioV3MBAActivity.getClassId(activity))
        // Finishing after the start keeps the audio screen from staying open behind the list
        // screen.
        activity.finish()
    }
}
