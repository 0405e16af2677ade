/*
 * A Runnable bound to a CastPlayerListener that puts the local player into screen pause through
 * setScreenPause(true).
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class PlayerPauseTask(private val controller: CastPlayerListener) : Runnable {

    override fun run() {
        controller.activity.findViewById<SuperPlayer>(R.id.superPlayer).setScreenPause(true)
    }

}
