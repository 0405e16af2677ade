package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

class DownloadCallback(private val owner: DealWithClick, private val info: DownLoadInfo) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob as String == "right") {
            MyApp.isInitialized = true
            DownloadingActivity.getDownLoadManager(owner.activity)?.addDownload(info, owner.activity)
        } else {
            MyApp.isInitialized = false
        }
    }
}
