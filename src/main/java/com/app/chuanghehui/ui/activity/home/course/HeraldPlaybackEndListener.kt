/*
 * On the herald screen, answers the player's SuperPlayer.j callback: after the click throttle
 * passes, it calls c() on the player and then starts the share flow through callShareClick.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

internal class HeraldPlaybackEndListener(private val activity: CourseListV3HeraldActivity) : SuperPlayer.j {

    override fun a() {
        if (!AppUtils.isClickAllowed()) return

        activity.findViewById<SuperPlayer>(R.id.superPlayer).c()
        activity.callShareClick()
    }
}
