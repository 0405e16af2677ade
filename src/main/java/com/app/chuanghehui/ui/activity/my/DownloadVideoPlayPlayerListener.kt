/*
 * Handles the player's a callback on the download playback screen by saving progress when needed,
 * then encrypting the lesson and closing the screen.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer
import com.superplayer.library.a_2

class DownloadVideoPlayPlayerListener(private val activity: DownloadVideoPlayActivity) : a_2 {
    override fun a(str: String) {
        if (!AppUtils.isClickAllowed()) return
        // Progress is saved only when status equals the player's o value; encryption and finish
        // run either way.
        if (activity.findViewById<SuperPlayer>(R.id.superPlayer)?.status == activity.findViewById<SuperPlayer>(R.id.superPlayer)?.o) {
            activity.saveWatchProgress()
        }
        activity.encryptCurrentLesson()
        activity.finish()
    }
}
