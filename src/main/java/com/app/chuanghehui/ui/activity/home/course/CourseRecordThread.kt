package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.download.cache.DownloadCache

/**
 * 课程数据后台加载线程。
 *
 * 在后台线程中通过 [DownloadCache] 加载当前缓存路径的数据；需要时向主线程
 * 发送 Message（what=2000）。
 *
 * @param refresh 为 true 时在加载后发送 Message 通知主线程
 */
class CourseRecordThread(private val activity: CourseListV3Activity, private val refresh: Boolean) : Thread() {

    override fun run() {
        DownloadCache.getInstance().decrypt(activity.getCachedFilePath())

        if (refresh) {
            // 发送 Message 通知主线程
            val msg = activity.getWeakHandler()?.obtainMessage()
            msg?.what = 2000
            activity.getWeakHandler()?.sendMessage(msg)
        }
    }
}
