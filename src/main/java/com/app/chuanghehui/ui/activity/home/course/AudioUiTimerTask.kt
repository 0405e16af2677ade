/*
 * Moves each timer tick onto the UI thread by running DelayedStopRunnable there.
 */
package com.app.chuanghehui.ui.activity.home.course

import java.util.TimerTask

class AudioUiTimerTask(val parent: PauseAnimListener) : TimerTask() {
    override fun run() {
        parent.activity.runOnUiThread(DelayedStopRunnable(this))
    }
}
