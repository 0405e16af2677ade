/*
 * Handler that copies each message's payload, as text, into the downloading screen's state text.
 */
package com.app.chuanghehui.ui.activity

import android.os.Handler
import android.os.Message

class DownloadingHandler(private val activity: DownloadingActivity) : Handler() {

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        activity.stateText = msg?.obj.toString()
    }
}
