/*
 * Sends empty message 18 to the audio screen's handler, which it reaches through the owning
 * CourseTimerTask.
 */
package com.app.chuanghehui.ui.activity.home.course

class SendHandlerMessageRunnable(private val owner: CourseTimerTask) : Runnable {
    override fun run() {
        CourseAudioV3Activity.getHandler(owner.activity.activity).sendEmptyMessage(18)
    }
}
