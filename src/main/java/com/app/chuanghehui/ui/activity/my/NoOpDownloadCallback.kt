package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.core.callback.ResultCallback

class NoOpDownloadCallback: ResultCallback {
    override fun onCallback(ob: Any) {

    }

}
