package com.app.chuanghehui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.chuanghehui.event.CountHolder
import org.greenrobot.eventbus.EventBus

/**
 * 客服未读消息数广播（sobot_unreadCountBrocast），转给首页显示角标
 */
class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        EventBus.getDefault().post(CountHolder(intent.getIntExtra("noReadCount", 0)))
    }
}
