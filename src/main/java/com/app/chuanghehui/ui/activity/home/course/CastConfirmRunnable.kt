/*
 * A Runnable that writes the chosen device name and a waiting-for-confirmation status onto the
 * activity's SuperPlayer through its a() call.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.superplayer.library.SuperPlayer

/**
 * 显示投屏等待确认提示。
 */
internal class CastConfirmRunnable(private val owner: LelinkConnectListener, private val info: LelinkServiceInfo?) : Runnable {
    override fun run() {
        // info is read with !!, so a null device info throws here.
        owner.activity.findViewById<SuperPlayer>(R.id.superPlayer)
                .a(info!!.name, "等待确认", true)
    }
}
