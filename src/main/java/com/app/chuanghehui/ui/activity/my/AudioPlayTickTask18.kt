/*
 * A TimerTask that, on each tick from its Timer thread, hands an AudioPlayTick18Runnable to the
 * activity's UI thread via AudioPlayTaskHolderA.
 */
package com.app.chuanghehui.ui.activity.my

import java.util.TimerTask

/**
 * 在主线程发送消息 18 的定时任务
 */
class AudioPlayTickTask18 internal constructor(internal val parent: AudioPlayTaskHolderA) : TimerTask() {

    override fun run() {
        this.parent.activity.runOnUiThread(AudioPlayTick18Runnable(this))
    }

}
