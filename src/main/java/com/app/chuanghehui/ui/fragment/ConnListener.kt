/*
 * Implements the IM SDK connection callbacks for Wi-Fi authentication, connect and disconnect, and
 * every handler is empty, so these events are ignored.
 */
package com.app.chuanghehui.ui.fragment

import com.tencent.imsdk.TIMConnListener

class ConnListener internal constructor() : TIMConnListener {

    //WIFI 需要认证
    override fun onWifiNeedAuth(name: String) {

    }

    // 连接成功
    override fun onConnected() {

    }

    //连接断开
    override fun onDisconnected(code: Int, desc: String) {

    }
}
