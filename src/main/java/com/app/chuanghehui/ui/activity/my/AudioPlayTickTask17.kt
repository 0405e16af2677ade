/*
 * A TimerTask that, on each tick from its Timer thread, hands an AudioPlayTick17Runnable to the
 * activity's UI thread.
 */
package com.app.chuanghehui.ui.activity.my

import java.util.TimerTask

class AudioPlayTickTask17 internal constructor(internal val parent: AudioPlayTaskHolderB) : TimerTask() {

    override fun run() {
        this.parent.activity.runOnUiThread(AudioPlayTick17Runnable(this))
    }

}
