package com.app.chuanghehui.ui.activity

import java.util.TimerTask

class StartPageTimerTask(private val activity: StartPageActivity) : TimerTask() {
    override fun run() {
        StartPageActivity.getHandler(activity).sendEmptyMessage(0x11)
    }
}
