/*
 * Background thread that runs DownloadCache.encrypt on a lesson's saved file. It passes 0 for
 * video lessons and 1 for any other lesson_type.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.download.cache.DownloadCache
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

class DownloadLessonThread2 constructor(
        private val info: DownLoadInfo) : Thread() {
    override fun run() {
        DownloadCache.getInstance().encrypt(info.lesson_save_path, if (info.lesson_type != "video") 1 else 0)
    }}
