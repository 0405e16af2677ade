/*
 * Timer tick that switches to the parent's UI thread to run AudioProgressTask18.
 */
package com.app.chuanghehui.ui.activity.home.course

import java.util.TimerTask

class AudioProgressTimerTask(val holder: IdleAnimationListener) : TimerTask() {
    override fun run() {
        holder.parent.runOnUiThread(AudioProgressTask18(this))
    }
}
