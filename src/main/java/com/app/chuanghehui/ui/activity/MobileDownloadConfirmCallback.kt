package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback

class MobileDownloadConfirmCallback(private val activity: MainActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        // right = 继续下载 on mobile data
        if (ob == "right") {
            activity.downloadManager?.restoreTasks()
        }
    }
}
