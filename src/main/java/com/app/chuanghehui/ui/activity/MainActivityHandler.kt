/*
 * Each message drops the first home group notice and shows the rest if any remain. removeAt(0)
 * throws on an empty list, so a message may only be sent while at least one notice is queued.
 */
package com.app.chuanghehui.ui.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
class MainActivityHandler(val activity: MainActivity):Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        activity.homeGroupNotices.removeAt(0)

        if(activity.homeGroupNotices.size>0){
            activity.showGroupNotices(activity.homeGroupNotices)
        }

    }

}
