/*
 * Handler for the area list activity that calls putUserInfo when message 0 arrives; other codes
 * are ignored.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Handler
import android.os.Message

/**
 * The no-argument Handler constructor binds to the creating thread's looper, so it must be built
 * on a thread that has one.
 */
class StateListHandler internal constructor(private val activity: StateListActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 0) {
            activity.putUserInfo()
        }

    }

}
