/*
 * Calls DownloadCache's encrypt for one course id, with argument 1, on a separate thread.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.download.cache.DownloadCache

class CourseSyncThread(private val courseId: String) : Thread() {
    override fun run() {
        super.run()
        DownloadCache.getInstance().encrypt(courseId, 1)
    }
}
