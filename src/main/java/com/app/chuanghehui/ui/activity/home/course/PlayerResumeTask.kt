/*
 * Clears the screen pause and shows the cast device's name with a playing label on the player, but
 * only when the activity holds a lelinkServiceInfo; otherwise run does nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class PlayerResumeTask(private val controller: CastPlayerListener) : Runnable {

    override fun run() {
        controller.activity.lelinkServiceInfo?.let {
            controller.activity.findViewById<SuperPlayer>(R.id.superPlayer).setScreenPause(false)
            controller.activity.findViewById<SuperPlayer>(R.id.superPlayer).a(it.name.toString(), "正在播放", true)
        }
    }
}
