package com.app.chuanghehui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import com.app.chuanghehui.ui.activity.MainActivity

/**
 * 播放通知：点击回到应用，划掉通知则暂停播放（播放/暂停/上一首/下一首按钮直接发给 AudioPlayerService）。
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "notification_clicked" -> {
                val main = Intent(context, MainActivity::class.java)
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(main)
            }
            "notification_cancelled" -> {
                val pause = Intent(context, AudioPlayerService::class.java)
                pause.action = "pause"
                context.startService(pause)
            }
        }
    }
}
