/*
 * Result of sending an IM message from UpdateGroupInfoActivity. On success it raises
 * MessageEvent's new-message notification with a null message; on failure it shows the SDK's error
 * description as a toast.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.AppUtils
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.qcloud.presentation.event.MessageEvent

class ImMessageCallback(private val activity: UpdateGroupInfoActivity): TIMValueCallBack<TIMMessage> {

    override fun onSuccess(msg: TIMMessage) {
        MessageEvent.getInstance().onNewMessage(null)
    }

    override fun onError(code: Int, desc: String) {
        AppUtils.showActivityIconToast(activity, desc, null)
    }

}
