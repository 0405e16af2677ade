package com.app.chuanghehui.ui.fragment.message

import com.tencent.imsdk.TIMConnListener

/**
 * 与腾讯 IM 的连接监听
 * The default connection listener for conversation list pane
 *
 */
class ConnectionListener : TIMConnListener {

    override fun onConnected() {
    }

    override fun onDisconnected(code: Int, desc: String) {
    }

    override fun onWifiNeedAuth(name: String) {
    }

}
