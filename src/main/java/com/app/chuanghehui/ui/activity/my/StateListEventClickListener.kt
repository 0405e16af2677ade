/*
 * Area-list click that posts a NoticeInfo event and, 300 ms later, makes StateListHandler call
 * putUserInfo.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Message
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.event.NoticeInfo
import org.greenrobot.eventbus.EventBus

/**
 * 发送通知并延迟提交
 */
internal class StateListEventClickListener internal constructor(private val activity: StateListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        EventBus.getDefault().post(NoticeInfo())
        val msg= Message()
        msg.what=0
        // Message 0 reaches the activity's handler after 300 ms, so putUserInfo runs after the
        // event has been posted.
        activity.handler.sendMessageDelayed(msg,300)
    }
}
