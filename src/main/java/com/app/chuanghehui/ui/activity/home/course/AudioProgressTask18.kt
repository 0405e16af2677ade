/*
 * On the UI thread, sends empty message 18 to the holder parent's handler.
 */
package com.app.chuanghehui.ui.activity.home.course

class AudioProgressTask18(private val timerTask: AudioProgressTimerTask) : Runnable {
    override fun run() {
        CourseAudioV3Activity.getHandler(timerTask.holder.parent).sendEmptyMessage(18)
    }
}
