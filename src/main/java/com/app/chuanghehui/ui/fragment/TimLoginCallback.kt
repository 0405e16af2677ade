/*
 * Passes a Tencent IM SDK call result back to ConversationFragment, and both outcomes clear
 * loggingIn. Success sets configured and applies userId and userSig, while failure shows the error
 * code and text.
 */
package com.app.chuanghehui.ui.fragment

import com.tencent.imsdk.TIMCallBack
import com.tencent.qcloud.presentation.event.MessageEvent

class TimLoginCallback(val owner: ConversationFragment, val userId: String, val userSig: String) : TIMCallBack {
    override fun onSuccess() {
        owner.configured = true
        owner.loggingIn = false
        MessageEvent.getInstance()
        owner.setUserInfo(userId, userSig)
    }

    override fun onError(code: Int, desc: String) {
        owner.configured = false
        owner.loggingIn = false
        owner.showErrorDialog(code, desc)
    }
}
