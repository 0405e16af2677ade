package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.superplayer.library.SuperPlayer

/**
 * 学院课程投屏：最后一节播完，等待重新播放。
 */
internal class ProjectionResumeRunnable(private val holder: CastPlayerListener) : Runnable {
    override fun run() {
        holder.activity.isCastResumePending = true
        holder.activity.findViewById<SuperPlayer>(R.id.superPlayer).setScreenPause(true)
        holder.activity.findViewById<SuperPlayer>(R.id.superPlayer)
                .a(holder.activity.lelinkServiceInfo?.name ?: "", "播放结束", true)
    }
}
