package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.core.callback.ResultCallback

class ObjectCallback : ResultCallback {
    override fun onCallback(ob: Any) {
    }

}
