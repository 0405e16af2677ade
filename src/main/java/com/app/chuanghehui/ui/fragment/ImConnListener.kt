/*
 * IM connection listener whose connect, disconnect and Wi-Fi authentication callbacks all do
 * nothing, so those events are ignored.
 */
package com.app.chuanghehui.ui.fragment

import com.tencent.imsdk.TIMConnListener

class ImConnListener : TIMConnListener {

    override fun onConnected() {

    }

    override fun onDisconnected(code: Int, desc: String) {

    }

    override fun onWifiNeedAuth(name: String) {

    }

}
