/*
 * Runs on the UI thread after casting starts. If a cast service is selected, it unpauses the
 * SuperPlayer view and passes the device name, a playing label and true to its method a.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class ShowPlayingRunnable(private val listener: LelinkPlayerListener) : Runnable {
    override fun run() {
        val serviceConnection = listener.activity.getLelinkServiceInfo()
        if (serviceConnection != null) {
            listener.activity.findViewById<SuperPlayer>(R.id.superPlayer).setScreenPause(false)
            listener.activity.findViewById<SuperPlayer>(R.id.superPlayer).a(serviceConnection.name.toString(), "正在播放", true)
        }
    }
}
