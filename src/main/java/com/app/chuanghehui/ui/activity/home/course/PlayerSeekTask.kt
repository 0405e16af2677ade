/*
 * Applies a position and duration reported during casting to the local player through b(), then
 * stores that duration as the playing lesson's videoTime; both Long values are truncated to Int.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class PlayerSeekTask(private val controller: CastPlayerListener, private val position: Long, private val duration: Long) : Runnable {

    override fun run() {
        controller.activity.findViewById<SuperPlayer>(R.id.superPlayer).b(position.toInt(), duration.toInt())
        controller.activity.playingLesson.videoTime = duration.toInt()
    }

}
