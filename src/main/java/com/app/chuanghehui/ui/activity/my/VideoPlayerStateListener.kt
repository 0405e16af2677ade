/*
 * Implements a_2. Each a call checks isReadyFor, and if it is set, sets pendingSave and saves
 * watch progress at once, but only while the activity is on top.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.commom.utils.AppUtils

class VideoPlayerStateListener(private val activity: DownloadVideoPlayActivity): com.superplayer.library.a_2 {
    override fun a(str: String) {
        if (activity.isReadyFor) {
            activity.pendingSave = true

            if (AppUtils.isTopActivity(DownloadVideoPlayActivity::class.java,activity)) {
                DownloadVideoPlayActivity.saveWatchProgressFor(activity)
            }
        }
    }
}
