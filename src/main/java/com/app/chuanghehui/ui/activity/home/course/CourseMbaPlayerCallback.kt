/*
 * Runs as an a_2 callback from the player and reloads the current lesson, returning early if
 * AppUtils.isClickAllowed is false. When the index is in range and the lesson has a non-empty
 * material path, it passes the quality URL for that path and the player's current position to
 * SuperPlayer.a. It then runs the network check with the non-Wi-Fi setting and the lesson's video
 * and audio sizes. Past the click check, the player's current speed is passed back to setSpeed in
 * every case.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer
import com.superplayer.library.a_2

class CourseMbaPlayerCallback(private val activity: CourseListV3MBAActivity) : a_2 {
    override fun a(str: String) {
        if (!AppUtils.isClickAllowed()) return
        if (activity.getCurrentIndex() < CourseListV3MBAActivity.getLessons(activity).size) {
            val path = CourseListV3MBAActivity.getLessons(activity)[activity.getCurrentIndex()].materialPath
            if (!path.isNullOrEmpty()) {
                activity.findViewById<SuperPlayer>(R.id.superPlayer).a(
                        CourseListV3MBAActivity.getQualityUrl(activity, CourseListV3MBAActivity.getLessons(activity)[activity.getCurrentIndex()].materialPath!!), activity.findViewById<SuperPlayer>(R.id.superPlayer).currentPosition)
                val lesson = CourseListV3MBAActivity.getLessons(activity)[activity.getCurrentIndex()]
                CourseListV3MBAActivity.checkNetworkForPlay(activity, CourseListV3MBAActivity.isNonWifiPlayAllowed(activity), lesson.video_size, lesson.audio_size)
            }
        }
        activity.findViewById<SuperPlayer>(R.id.superPlayer).setSpeed(activity.findViewById<SuperPlayer>(R.id.superPlayer).speed)
    }
}
