package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.core.callback.ResultCallback

class NoOpResultCallback : ResultCallback {
    override fun onCallback(ob: Any) {
        // The dialog result needs no handling here
    }

}
