/*
 * Timer task that moves playback to the audio page. It passes the course, the current lesson, the
 * position, duration, speed and share details, then closes the current page.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.internals.AnkoInternals
import java.util.TimerTask

internal class PlayTimeReportTask(private val owner: CoursePlayCallback): TimerTask() {

  override fun run() {
    // Every value below is read from owner.activity when the timer fires, so the extras reflect
    // its state at that moment.
    with(owner.activity){
      // hands the current playback state over to the audio page
      AnkoInternals.internalStartActivity(
        this,
        CourseAudioV3MBAActivity::class.java,
        arrayOf(
          Pair("courseId", courseId),
          Pair("lessonId", lessons[currentIndex].id.toString()),
          Pair("startDuration", findViewById<SuperPlayer>(R.id.superPlayer)?.currentPosition),
          Pair("duration", findViewById<SuperPlayer>(R.id.superPlayer)?.duration),
          Pair("speed", findViewById<SuperPlayer>(R.id.superPlayer)?.speed),
          Pair("playType", playType),
          Pair("course_type", findViewById<SuperPlayer>(R.id.superPlayer)?.shareState),
          Pair("share_title", courseBean?.share_title ?: ""),
          Pair("share_qrcode", courseBean?.share_qrcode ?: ""),
          Pair("share_url", courseBean?.share_url ?: ""),
          Pair("class_id", classId)
        )
      )
      finish()
    }
  }
}
