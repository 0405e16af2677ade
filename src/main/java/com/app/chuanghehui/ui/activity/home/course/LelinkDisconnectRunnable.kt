package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

/**
 * Shows the "连接中断" notice with the current cast device name on the player,
 * if a cast device is set.
 */
internal class LelinkDisconnectRunnable(
    private val holder: LelinkPlayerListener
) : Runnable {
    override fun run() {
        if (holder.activity.startCastPlayback() != null) {
            holder.activity.findViewById<SuperPlayer>(R.id.superPlayer)
                .a(holder.activity.startCastPlayback()!!.name, "连接中断，已退出播放", true)
        }
    }
}
