/*
 * On a player error, adds the milliseconds elapsed since the stored pause time to the stored last
 * position, then saves watch progress.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.superplayer.library.SuperPlayer

class MbaPlayerErrorListener(private val activity: CourseListV3MBAActivity) : SuperPlayer.b_2 {
    override fun onError(what: Int, extra: Int) {
        val nowTime: Long = System.currentTimeMillis() - CourseListV3MBAActivity.getPauseTime(activity)
        CourseListV3MBAActivity.setLastPosition(activity, CourseListV3MBAActivity.getLastPosition(activity) + nowTime.toInt())
        CourseListV3MBAActivity.runSaveWatchProgress(activity)
    }
}
