package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback

class EmptyCallback: ResultCallback {
    override fun onCallback(ob: Any) {
        // The tip dialog's selection needs no handling
    }

}
