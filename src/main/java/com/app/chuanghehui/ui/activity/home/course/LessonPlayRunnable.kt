/*
 * Starts cast playback on the holder's activity, then marks the lesson at getCurrentIndex as
 * playing, by its id.
 */
package com.app.chuanghehui.ui.activity.home.course

class LessonPlayRunnable(private val holder: CastPlayerListener) : Runnable {
    override fun run() {
        holder.activity.startCastPlayback()

        holder.activity.markPlayingLesson(holder.activity.getLessons()[holder.activity.getCurrentIndex()].id.toString())
    }
}
