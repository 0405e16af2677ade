/*
 * Writes each message's obj, as text, into the download screen's statusText.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Handler
import android.os.Message

class DownloadHandler(private val activity: MyDownloadActivity): Handler() {
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // A null message or obj gives the text "null".
        activity.statusText = msg?.obj.toString()
    }
}
