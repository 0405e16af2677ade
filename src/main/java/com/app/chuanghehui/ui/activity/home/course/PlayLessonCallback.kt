/*
 * Handles the result of a lesson play request for the audio player screen. A Lessons.Lesson result
 * uploads the play record, caches the helper's current path, points the media player helper at the
 * lesson, resumes from its saved position, starts playback through the media controller, then
 * updates the title, reports playback and marks the lesson current. An Int result of -2 only shows
 * a purchase-required toast.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.Lessons

class PlayLessonCallback internal constructor(internal val owner: AudioPlayClickListener) :
    ResultCallback {
    override fun onCallback(ob: Any) {
        val lesson = ob as? Lessons.Lesson
        if (lesson != null) {
            owner.activity.uploadPlayRecord()
            val mpHelper = owner.activity.getMediaPlayerHelper()
            if (mpHelper != null) {
                val url = mpHelper.currentPath
                if (url != null && !url.isBlank()) {
                    owner.activity.startCacheTask(mpHelper.currentPath)
                }

                // Sort is taken as one-based, so sort 3 selects index 2.
                val index = lesson.sort - 1
                mpHelper.currentIndex = index

                if (mpHelper.currentIndex < owner.activity.lessonList.size) {
                    val theLesson = owner.activity.lessonList[mpHelper.currentIndex]
                    // Restarts a finished lesson: with duration 10 the limit is 600, so a
                    // videoTime of 599 or more resets to 0.
                    if (theLesson.videoTime + 1 >= 60 * theLesson.duration) {
                        theLesson.videoTime = 0
                    }
                    mpHelper.setSeekPosition(theLesson.videoTime * 1000)
                    owner.activity.mediaControllerCompat!!.transportControls!!.playFromSearch("", null)
                }

                val tvName = owner.activity.findViewById<TextView>(R.id.tvName)
                tvName?.setText(lesson.name)

                owner.activity.reportPlayback()
                owner.activity.setCurrentLesson(lesson.id)
            }
        } else if (ob is Int) {
            if ((ob as Int?) == -2) {
                owner.activity.toastCenter(owner.activity.getStringFromId(R.string.lesson_need_buy))
            }
        }
    }
}
