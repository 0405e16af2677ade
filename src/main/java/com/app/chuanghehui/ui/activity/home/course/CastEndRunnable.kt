/*
 * Marks casting playback as ended. It sets the activity's lelinkPlayPending flag and calls
 * setScreenPause(true) on the player. It then shows the connected device name with a
 * playback-ended status.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class CastEndRunnable(private val host: LelinkPlayerListener) : Runnable {
    override fun run() {
        host.activity.lelinkPlayPending = true
        host.activity.findViewById<SuperPlayer>(R.id.superPlayer).setScreenPause(true)
        // activity.lelinkServiceInfo is read with !!, so it must be set before this runs.
        host.activity.findViewById<SuperPlayer>(R.id.superPlayer)
                .a(host.activity.lelinkServiceInfo!!.name,
                        "播放结束", true)
    }

}
