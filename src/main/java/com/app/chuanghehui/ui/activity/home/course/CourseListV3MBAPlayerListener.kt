/*
 * Callback given to the SuperPlayer library for CourseListV3MBAActivity. When a is invoked and the
 * click guard allows it, the player's l() is called if its status equals o. It then calls
 * runPutDuration and finishes the activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

/**
 * @ClassName CourseListV3MBAPlayerListener
 */
class CourseListV3MBAPlayerListener(
    private val activity: CourseListV3MBAActivity
) : com.superplayer.library.a_2 {
    override fun a(str: String) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        val isPlaying = activity.findViewById<SuperPlayer?>(R.id.superPlayer)?.status ==
                activity.findViewById<SuperPlayer?>(R.id.superPlayer)?.o
        if (isPlaying) {
            (activity.findViewById<SuperPlayer>(R.id.superPlayer)).l()
        }
        activity.runPutDuration()
        activity.finish()
    }
}
