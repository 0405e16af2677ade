package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback

class NoOpResultCallback : ResultCallback {
    override fun onCallback(ob: Any) {
        // The dialog result needs no handling here
    }

}
