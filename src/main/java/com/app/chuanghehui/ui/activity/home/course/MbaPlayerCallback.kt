/*
 * Handles a player callback on the MBA course list screen by handing playback over to the audio
 * screen. It reads and writes the list activity's state through static accessors on
 * CourseListV3MBAActivity. It then schedules DelayedMbaPlayTask, which reads the activity back
 * through the public activity property one second later.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import java.util.Timer

class MbaPlayerCallback(val activity: CourseListV3MBAActivity) : com.superplayer.library.a_2 {
    override fun a(str: String) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // -1 and -2 mark a player that failed to load
        if (CourseListV3MBAActivity.getPlayerState(activity) == -1 || CourseListV3MBAActivity.getPlayerState(activity) == -2) {
            activity.toastCenter(activity.getStringFromId(R.string.load_error_tips))
            return
        }
        // If no course bean is loaded, the callback does nothing.
        activity.courseBean?.let {
            // If the course is not bought, the user only sees a toast and no state changes.
            if (!it.is_buy) {
                activity.toastCenter(activity.getStringFromId(R.string
                        .play_no_auth_tips))
            } else {
                // The play type becomes 1 when the player's status equals its o value and 0
                // otherwise. The delayed task later sends it as the playType extra.
                CourseListV3MBAActivity.setPlayType(activity,
                    if (activity.superPlayer?.status == activity.superPlayer?.o)
                        1 else 0)
                CourseListV3MBAActivity.setShareSent(activity, true)
                // If the last recorded time still equals the playback start time, it is reset to
                // -1 before runPutDuration runs.
                if (CourseListV3MBAActivity.getLastRecordTime(activity) ==
                        CourseListV3MBAActivity.getPlayStartTime(activity)) {
                    CourseListV3MBAActivity.setLastRecordTime(activity, -1)
                }
                activity.superPlayer.j()
                CourseListV3MBAActivity.runPutDuration(activity)
                // The launch is deferred by 1000 ms on a new Timer instead of running inline.
                Timer().schedule(DelayedMbaPlayTask(this), 1000)
            }
        }
    }
}
