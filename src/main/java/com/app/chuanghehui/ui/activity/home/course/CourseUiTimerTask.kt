/*
 * Moves each timer tick onto the UI thread by running ForwardMessage17Runnable there.
 */
package com.app.chuanghehui.ui.activity.home.course

import java.util.TimerTask

class CourseUiTimerTask(val parent: CourseUiTimerOwner ) : TimerTask() {
    override fun run() {
        parent.activity.runOnUiThread(ForwardMessage17Runnable(this))
    }
}
