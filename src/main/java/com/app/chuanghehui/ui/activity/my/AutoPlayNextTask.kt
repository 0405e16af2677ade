/*
 * Runnable that saves the activity's watch progress, but only when the last video in its list is
 * the current one.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.commom.utils.AppUtils

class AutoPlayNextTask(private val activity: DownloadVideoPlayActivity): Runnable {
    override fun run() {
        // The save is also skipped when the activity is not on top, even at the last index.
        if (activity.currentVideoIndex == activity.videoList.size - 1 && AppUtils.isTopActivity(DownloadVideoPlayActivity::class.java,activity)) {
            DownloadVideoPlayActivity.saveWatchProgressFor(activity)
        }
    }
}
