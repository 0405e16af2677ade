/*
 * Copies the player's pause and play events into the herald activity's playType (0 on pause, 1 on
 * play), and reports duration on pause; an event is ignored when AppUtils.isClickAllowed returns
 * false.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

class HeraldPlayerListener(private val activity: CourseListV3HeraldActivity) : SuperPlayer.f {
    override fun pause() {
        if (!AppUtils.isClickAllowed()) return
        activity.playType = 0
        activity.callReportDuration()
    }

    override fun play() {
        if (!AppUtils.isClickAllowed()) return
        activity.playType = 1
    }
}
