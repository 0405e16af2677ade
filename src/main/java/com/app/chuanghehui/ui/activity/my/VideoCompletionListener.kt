/*
 * Handles the player's a callback for DownloadVideoPlayActivity's cached playlist by moving to the
 * next lesson. It saves progress and advances currentVideoIndex. If the next file exists, it plays
 * that file and passes the finished lesson to encryptPlayedLesson. A missing file, or the end of
 * the list, calls the player's a(false) and sets playType to 0.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.superplayer.library.SuperPlayer

import java.io.File

class VideoCompletionListener(private val activity: DownloadVideoPlayActivity) : com.superplayer.library.a_2 {

    override fun a(str: String) {
        // With 3 videos, index 0 or 1 advances to the next lesson, while index 2 is the last one
        // and takes the else branch.
        if (activity.currentVideoIndex < activity.videoList.size - 1) {
            activity.saveWatchProgress()

            // 播放下一个视频
            activity.currentVideoIndex++
            activity.currentItem = activity.videoList[activity.currentVideoIndex]
            val videoFile = File(activity.currentItem.lesson_save_path)
            if (videoFile.exists()) {
                activity.playLesson(activity.currentItem)
                activity.encryptPlayedLesson(activity.videoList[activity.currentVideoIndex - 1])
            } else {
                AppUtils.showActivityIconToast(activity, "缓存文件不存在", null)
                activity.findViewById<SuperPlayer>(R.id.superPlayer).a(false)
                activity.playType = 0
            }
        } else {
            activity.encryptPlayedLesson(activity.currentItem)
            activity.findViewById<SuperPlayer>(R.id.superPlayer).a(false)
            activity.playType = 0
        }
    }

}
