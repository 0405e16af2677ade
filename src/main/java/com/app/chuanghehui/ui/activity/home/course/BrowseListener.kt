/*
 * Receives device browse results from the casting SDK. A result type of -1 posts AuthFailToast to
 * the activity's handler and stops there. Any other type forwards the device list to that handler
 * as a msgPrepare message.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.os.Message
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * 浏览监听。
 */
internal class BrowseListener(val activity: CourseListV3MBAActivity) : IBrowseListener {
    override fun onBrowse(type: Int, list: MutableList<LelinkServiceInfo>?) {
        if (type == -1) {
            // 授权失败
            activity.handler!!.post(AuthFailToast(this))
            return
        }
        if (activity.handler != null) {
            // Message.obtain with a null target only builds the message, and sendMessage then
            // delivers it to this handler. The list, which may be null, travels as the message's
            // obj.
            activity.handler!!.sendMessage(Message.obtain(null, activity.msgPrepare, list))
        }
    }

}
