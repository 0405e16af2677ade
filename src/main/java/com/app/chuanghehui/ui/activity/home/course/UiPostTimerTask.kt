/*
 * Each timer tick posts ForwardMessage18Runnable onto the UI thread of the listener's activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import java.util.TimerTask

class UiPostTimerTask(internal val owner: LoadAnimListener) : TimerTask() {
    override fun run() {
        owner.activity.runOnUiThread(ForwardMessage18Runnable(this))
    }

}
