/*
 * Posts empty message 18 to the play activity's handler, reached through the timer task's holder;
 * a null handler drops the tick.
 */
package com.app.chuanghehui.ui.activity.my

/**
 * 向播放页 Handler 发送消息 18
 */
internal class AudioPlayTick18Runnable(private val parent: AudioPlayTickTask18) : Runnable {

    override fun run() {
        val handler = this.parent.parent.activity.handler
        handler?.sendEmptyMessage(18)
    }

}
