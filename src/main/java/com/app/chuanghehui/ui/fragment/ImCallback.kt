package com.app.chuanghehui.ui.fragment

import com.tencent.imsdk.TIMCallBack
import com.tencent.qcloud.presentation.event.MessageEvent

class ImCallback(private val fragment: MessageTabFragment,
                          private val peerId: String,
                          private val peerName: String) : TIMCallBack {

    override fun onError(code: Int, desc: String) {
        fragment.setInitialized(false)
        fragment.setLoggingIn(false)
        fragment.callShowImError(code, desc)
    }

    override fun onSuccess() {
        fragment.setInitialized(true)
        fragment.setLoggingIn(false)
        MessageEvent.getInstance()
        fragment.callSetupImUser(peerId, peerName)
    }

}
