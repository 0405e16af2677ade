package com.app.chuanghehui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.chuanghehui.event.ValidHolder
import com.app.chuanghehui.ui.activity.MainActivity
import org.greenrobot.eventbus.EventBus

/**
 * 音频播放通知栏：点通知回到首页，划掉通知停止播放并收起悬浮播放条
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "notification_clicked" -> context.startActivity(
                Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            "notification_cancelled" -> EventBus.getDefault().post(ValidHolder(true))
        }
    }
}
