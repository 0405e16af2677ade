package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.download.cache.DownloadCache

/**
 * 课程列表后台线程。
 *
 * 在后台线程中通过 [DownloadCache] 处理当前缓存路径，完成后
 * 通过 [CourseListV3Activity.getWeakHandler] 向主线程发送 Message
 * (what=1000)。
 *
 * @param index 作为 Message.obj 发送的索引
 */
class CourseListFetchThread(
        private val activity: CourseListV3Activity,
        private val index: Int) : Thread() {

    override fun run() {
        DownloadCache.getInstance().decrypt(activity.getCachedFilePath())
        // 发送完成消息，携带索引作为数据载荷
        val msg = activity.getWeakHandler()?.obtainMessage()
        msg?.obj = index
        msg?.what = 1000
        activity.getWeakHandler()?.sendMessage(msg)
    }
}
