/*
 * Background thread that runs DownloadCache.encrypt on the file at path, with 1 as the second
 * argument.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.download.cache.DownloadCache

class SendTextThread constructor(private val path: String) : Thread() {
    override fun run() {
        DownloadCache.getInstance().encrypt(path, 1)
    }
}
