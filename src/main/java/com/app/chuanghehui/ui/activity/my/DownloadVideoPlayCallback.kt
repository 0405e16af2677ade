/*
 * Handles player pause and play for the downloaded-video screen: play records the start time and
 * position, and pause uses them to save watch progress.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

class DownloadVideoPlayCallback(private val activity: DownloadVideoPlayActivity) : SuperPlayer.f{
    override fun pause() {
        activity.setPlayType(0)
        // Progress is saved only while this screen is on top.
        if (AppUtils.isTopActivity(DownloadVideoPlayActivity::class.java, activity)) {
            activity.saveWatchProgress()
        }
    }

    override fun play() {
        activity.setPlayType(1)
        activity.startTime = System.currentTimeMillis()
        activity.watchStartProgress = activity.findViewById<SuperPlayer>(R.id.superPlayer).currentPosition
    }
}
