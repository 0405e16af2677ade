/*
 * Receives a playback speed key from the player. Once a video has played and has a duration, it
 * stores the matching rate on the activity and saves watch progress if the activity is on top.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.a_2
import com.superplayer.library.SuperPlayer

 class PlaybackSpeedListener internal constructor(internal val activity: CourseListV3Activity) :
        a_2 {
    override fun a(str: String) {
        if (activity.hasPlayedOnce) {
            val player = activity.findViewById<SuperPlayer>(R.id.superPlayer)
            // A zero or negative duration skips the whole update.
            if (player.getDuration() > 0) {
                activity.forceSaveProgress = true
                // Keys are percentages, so "125" gives 1.25f. An unlisted key leaves playSpeed
                // unchanged, but forceSaveProgress stays set.
                when (str) {
                    "75" -> activity.playSpeed = 0.75f
                    "100" -> activity.playSpeed = 1.0f
                    "125" -> activity.playSpeed = 1.25f
                    "150" -> activity.playSpeed = 1.5f
                    "200" -> activity.playSpeed = 2.0f
                }
                if (AppUtils.isTopActivity(
                        CourseListV3Activity::class.java,
                        activity
                    )
                ) {
                    activity.runSaveWatchProgress()
                }
            }
        }
    }
}
