package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.superplayer.library.SuperPlayer

/**
 * 学院课程投屏：设备连接中。
 */
internal class ProjectionStartRunnable(
    private val info: LelinkServiceInfo,
    private val holder: CastPlayerListener
) : Runnable {
    override fun run() {
        holder.activity.findViewById<SuperPlayer>(R.id.superPlayer).a(info.name.toString(), "连接中...", true)
    }
}
