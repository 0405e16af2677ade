package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.MyApp
import com.superplayer.library.SuperPlayer

/**
 * On a player error, advances the activity's paused position by the wall-clock time since pausing,
 * then caches an event record.
 */
internal class PlayerErrorListener(private val activity: CourseListV3Activity) : SuperPlayer.b_2 {
    override fun onError(i: Int, _i: Int) {
        val duration = System.currentTimeMillis() - activity.pausedTime
        // For example, a pausedPosition of 10000 with 3000 ms elapsed becomes 13000.
        activity.pausedPosition = activity.pausedPosition + duration.toInt()

        // Runs after the position update; neither error code argument is used.
        MyApp.instance.cacheEventRecord(activity.playStatParams)
    }
}
