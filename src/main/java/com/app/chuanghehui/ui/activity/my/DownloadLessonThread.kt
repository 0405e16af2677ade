/*
 * Background thread that runs DownloadCache.encrypt on a lesson's saved path, then posts its
 * DownLoadInfo to the activity's handler with what = 2000.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

class DownloadLessonThread(val activity: DownloadVideoPlayActivity, val info: DownLoadInfo): Thread() {
    override fun run() {
        // The second argument is 0 for lesson_type "video" and 1 for any other type.
        DownloadCache.getInstance().encrypt(info.lesson_save_path,if(info.lesson_type == "video" )0 else 1)

        val handler = activity?.handler
        val message = handler?.obtainMessage()
        message?.obj = info
        message?.what = 2000
//发送sendMessage
        activity?.handler?.sendMessage(message)
    }
}
