/*
 * Handles the IM SDK login result for MessageTabFragment. Both outcomes clear loggingIn, and
 * initialized records whether login succeeded.
 */
package com.app.chuanghehui.ui.fragment

import com.tencent.imsdk.TIMCallBack
import com.tencent.qcloud.presentation.event.MessageEvent

class ImCallback(private val fragment: MessageTabFragment,
                          private val userId: String,
                          private val userSig: String) : TIMCallBack {

    /**
     * On failure, the SDK's code and description are passed to the fragment for display.
     */
    override fun onError(code: Int, desc: String) {
        fragment.initialized = false
        fragment.loggingIn = false
        fragment.showImError(code, desc)
    }

    override fun onSuccess() {
        fragment.initialized = true
        fragment.loggingIn = false
        MessageEvent.getInstance()
        fragment.setupImUser(userId, userSig)
    }

}
