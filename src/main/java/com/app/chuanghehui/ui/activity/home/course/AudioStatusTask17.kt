/*
 * Sends empty message 17 to the holder parent's handler, after AudioProgressTimerTask2 posts it.
 */
package com.app.chuanghehui.ui.activity.home.course

class AudioStatusTask17(private val timerTask: AudioProgressTimerTask2) : Runnable {
    override fun run() {
        CourseAudioV3Activity.getHandler(timerTask.holder.parent).sendEmptyMessage(17)
    }
}
