/*
 * Passes the cast device name, or an empty string when the info or its name is null, to the
 * SuperPlayer's a method along with 等待确认 and true.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.superplayer.library.SuperPlayer

class CastDeviceConnectTask(
    private val castActivity: CourseListV3Activity.LelinkConnectListener,
    private val serviceInfo: LelinkServiceInfo?
) : Runnable {
    override fun run() {
        castActivity.activity.findViewById<SuperPlayer>(R.id.superPlayer).a(serviceInfo?.name ?: "", "等待确认", true)
    }
}
