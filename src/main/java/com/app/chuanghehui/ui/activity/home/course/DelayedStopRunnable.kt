/*
 * Sends message 18 to the MBA audio activity's handler from the UI thread.
 */
package com.app.chuanghehui.ui.activity.home.course

class DelayedStopRunnable(private val task: AudioUiTimerTask) : Runnable {
    override fun run() {

        CourseAudioV3MBAActivity.getHandler(task.parent.activity).sendEmptyMessage(18)
    }
}
