/*
 * Connects a java.util.Timer to TrafficMonitor, calling updateSpeed on every timer tick.
 */
package com.app.chuanghehui.commom.utils

import java.util.TimerTask

class TrafficTimerTask(private val owner: TrafficMonitor) : TimerTask() {

    override fun run() {
        owner.updateSpeed()
    }
}
