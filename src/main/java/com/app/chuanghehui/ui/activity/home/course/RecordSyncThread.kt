/*
 * A thread that, when run, passes the lesson string and 1 to DownloadCache encrypt. A null lesson
 * makes run return without doing anything.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.download.cache.DownloadCache

class RecordSyncThread(lesson: String?) : Thread() {

    private val lesson: String?
    init {
        this.lesson = lesson
    }

    override fun run() {
        DownloadCache.getInstance().encrypt(lesson ?: return, 1)
    }
}
