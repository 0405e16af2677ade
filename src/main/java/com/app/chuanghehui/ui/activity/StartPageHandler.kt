package com.app.chuanghehui.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

class StartPageHandler(private val activity: StartPageActivity) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 0x11) {
            StartPageActivity.onPending(activity)
        }
    }
}
