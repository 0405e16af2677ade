package com.app.chuanghehui.ui.activity.pay

import com.app.chuanghehui.listener.callback.ResultCallback

class NoOpPayCallback : ResultCallback{
    override fun onCallback(ob: Any) {
    }

}
