package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

/**
 * 学院课程投屏：连接中断，退出投屏播放。
 */
internal class ProjectionBreakRunnable(private val holder: CastPlayerListener) : Runnable {
    override fun run() {
        holder.activity.isCastActive = false
        holder.activity.findViewById<SuperPlayer>(R.id.superPlayer)
                .a(holder.activity.lelinkServiceInfo?.name ?: "", "连接中断，已退出播放", true)
    }
}
