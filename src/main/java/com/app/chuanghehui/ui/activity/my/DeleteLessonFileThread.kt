/*
 * Background thread that deletes a lesson's saved files through DownloadCache, then posts the same
 * DownLoadInfo to the activity's handler with what = 1000, for handling on the handler's thread.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

class DeleteLessonFileThread(val activity: DownloadVideoPlayActivity,val info:DownLoadInfo):
    Thread() {
    override fun run() {
        DownloadCache.getInstance().deleteLesson(info.lesson_save_path)

        val handler = activity?.handler
        val message = handler?.obtainMessage()
        message?.obj = info
        message?.what = 1000
//发送sendMessage
        activity?.handler?.sendMessage(message)
    }

}
