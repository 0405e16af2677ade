/*
 * Receives the result of the IM SDK login for the conversation list and writes the outcome into
 * the fragment's flags. Both outcomes clear loggingIn. A failure marks IM as not initialized and
 * shows the SDK code and description. A success marks it initialized and hands back the
 * credentials captured at construction.
 */
package com.app.chuanghehui.ui.fragment.message

import com.tencent.imsdk.TIMCallBack
import com.tencent.qcloud.presentation.event.MessageEvent

/**
 * IM SDK 登录回调
 * The default TIM callback
 *
 */
class ImLoginCallback(fragment: ConversationListFragment, userId: String, userSig: String) : TIMCallBack {
    private val userId = userId
    private val userSig = userSig
    private val fragment = fragment
    override fun onError(code: Int, desc: String) {
        fragment.imInitialized = false
        fragment.loggingIn = false
        fragment.showErrorDialog(code, desc)
    }

    override fun onSuccess() {
        fragment.imInitialized = true
        fragment.loggingIn = false
        // Called only for its side effect; the returned instance is not kept.
        MessageEvent.getInstance()
        fragment.setImCredentials(userId, userSig)
    }

}
