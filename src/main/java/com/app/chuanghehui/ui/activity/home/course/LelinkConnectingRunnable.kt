package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.superplayer.library.SuperPlayer

/**
 * Runnable that shows a "连接中..." notice with the lelink service name on the player.
 */
internal class LelinkConnectingRunnable(
    private val info: LelinkServiceInfo,
    private val holder: LelinkPlayerListener
) : Runnable {
    override fun run() {
        holder.activity.findViewById<SuperPlayer>(R.id.superPlayer)
            .a(info.name.toString(), "连接中...", true)
    }
}
