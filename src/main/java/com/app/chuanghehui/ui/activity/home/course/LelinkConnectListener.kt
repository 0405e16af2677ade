package com.app.chuanghehui.ui.activity.home.course

import android.os.Message
import android.text.TextUtils
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Implements IConnectListener for lelink service connection lifecycle events.
 * onConnect → posts msgConnected with the connect type and the device info.
 * onDisconnect → while the device awaits confirmation (212012) runs CastConfirmRunnable
 *   on the UI thread, otherwise posts msgConnectFailed with the device name.
 */
class LelinkConnectListener internal constructor(
    internal val activity: CourseListV3MBAActivity
) : IConnectListener {
    override fun onConnect(info: LelinkServiceInfo, type: Int) {
        if (activity.handler != null) {
            activity.handler!!.sendMessage(Message.obtain(null, activity.msgConnected, type, 0, info))
        }
    }

    override fun onDisconnect(info: LelinkServiceInfo, code: Int, extra: Int) {
        if (code == 212000) {
            if (activity.handler != null && !TextUtils.isEmpty(info.name)) {
                val text = info.name + "连接断开"
            }
        } else if (code == 212010) {
            if (extra == 212011) {
                val text = info.name + "连接失败"
            } else if (extra == 212012) {
                val text = info.name + "等待确认"
            } else if (extra == 212013) {
                val text = info.name + "连接拒绝"
            } else if (extra == 212014) {
                val text = info.name + "连接超时"
            } else if (extra == 212015) {
                val text = info.name + "连接黑名单"
            }
        }
        if (activity.handler != null) {
            if (extra == 212012) {
                activity.runOnUiThread(CastConfirmRunnable(this, info))
            } else {
                activity.handler!!.sendMessage(Message.obtain(null, activity.msgConnectFailed, info.name))
            }
        }
    }
}
