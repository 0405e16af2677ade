/*
 * Records the user's answer about downloading over mobile data: "right" allows it globally and
 * queues the item, and any other answer disallows it.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

class DownloadCallback(private val owner: DownloadingActivity, private val info: DownLoadInfo) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob as String == "right") {
            MyApp.mobileDownloadAllowed = true
            // If the manager is null, permission is still recorded but nothing is queued.
            owner.downLoadManager?.addDownload(info, owner)
        } else {
            MyApp.mobileDownloadAllowed = false
        }
    }
}
