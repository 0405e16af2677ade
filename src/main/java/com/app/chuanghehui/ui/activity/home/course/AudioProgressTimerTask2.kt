/*
 * Timer tick that switches to the parent's UI thread to run AudioStatusTask17.
 */
package com.app.chuanghehui.ui.activity.home.course

import java.util.TimerTask

class AudioProgressTimerTask2(val holder: PlayAnimationListener) : TimerTask() {
    override fun run() {
        holder.parent.runOnUiThread(AudioStatusTask17(this))
    }
}
