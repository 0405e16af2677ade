/*
 * Ends casting and reloads the current lesson's material in the local player. Casting is switched
 * off, e() is called on the player, and then a() receives the quality URL for the lesson's
 * materialPath together with videoTime times 1000. For example, videoTime 90 gives 90000.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

internal class PlayMaterialTask(private val controller: CastPlayerListener) : Runnable {

    override fun run() {
        controller.activity.setCastActive(false)
        controller.activity.findViewById<SuperPlayer>(R.id.superPlayer).e()
        controller.activity.findViewById<SuperPlayer>(R.id.superPlayer).a(
                controller.activity.lessons[controller.activity.currentIndex].materialPath?.let {
                    controller.activity.getQualityUrl(it)
                },
                controller.activity.playingLesson.videoTime * 1000
        )
    }

}
