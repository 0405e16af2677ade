package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.core.callback.ResultCallback
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

class DownloadCallback(private val owner: DealWithClick, private val info: DownLoadInfo) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob as String == "right") {
            MyApp.initialized = true
            DownloadingActivity.getDownLoadManager(owner.activity)?.register(info, owner.activity)
        } else {
            MyApp.initialized = false
        }
    }
}
