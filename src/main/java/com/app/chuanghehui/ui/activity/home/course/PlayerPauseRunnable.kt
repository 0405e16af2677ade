/*
 * A Runnable that looks up the SuperPlayer in the listener's activity each time it runs, so the
 * pause can be posted to run later.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

/** Calls setScreenPause(true) on the activity's superPlayer. */
internal class PlayerPauseRunnable(
    private val holder: LelinkPlayerListener
) : Runnable {
    override fun run() {
        holder.activity.findViewById<SuperPlayer>(R.id.superPlayer).setScreenPause(true)
    }
}
