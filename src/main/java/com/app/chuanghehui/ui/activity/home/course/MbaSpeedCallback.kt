/*
 * Maps a speed string from the player library to a playback rate on the MBA course screen. It then
 * saves watch progress if that screen is in front. Nothing happens until the activity reports
 * ready and the player has a positive duration.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils

class MbaSpeedCallback(private val activity: CourseListV3MBAActivity) : com.superplayer.library.a_2 {
    override fun a(str: String) {
        if (CourseListV3MBAActivity.isReady(activity) && activity.superPlayer.duration > 0) {
            CourseListV3MBAActivity.setRecordPending(activity, true)
            // Only the five strings below change the rate. Any other string, such as "110", keeps
            // the old speed, yet the record is still marked pending and progress may be saved.
            when (str) {
                "75" -> {
                    CourseListV3MBAActivity.setPlaySpeed(activity, 0.75f)
                }
                "100" -> {
                    CourseListV3MBAActivity.setPlaySpeed(activity, 1f)
                }
                "125" -> {
                    CourseListV3MBAActivity.setPlaySpeed(activity, 1.25f)
                }
                "150" -> {
                    CourseListV3MBAActivity.setPlaySpeed(activity, 1.5f)
                }
                "200" -> {
                    CourseListV3MBAActivity.setPlaySpeed(activity, 2f)
                }
            }
            if (AppUtils.isTopActivity(CourseListV3MBAActivity::class.java, activity)) {
                CourseListV3MBAActivity.runSaveWatchProgress(activity)
            }
        }
    }
}
