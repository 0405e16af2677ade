/*
 * Each time the timer fires, sends empty message 0 to the owner's handler, if one is set.
 */
package com.app.chuanghehui.ui.view

import java.util.TimerTask

internal class HandlerTimerTask(private val owner: DoubleLove) : TimerTask() {
    override fun run() {
        owner.handler?.sendEmptyMessage(0)
    }

}
