/*
 * On a player error, adds the milliseconds since the activity's pauseTime to its pausePosition.
 * For example, a pause 1500 ms earlier adds 1500.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.superplayer.library.SuperPlayer

internal class HeraldErrorListener(private val activity: CourseListV3HeraldActivity) : SuperPlayer.b_2 {

    override fun onError(errCode: Int, subErrCode: Int) {

        val time = System.currentTimeMillis() - activity.pauseTime
        activity.pausePosition += time.toInt()
    }
}
