/*
 * Runnable that shows a toast on the host's activity saying casting initialization failed and
 * casting will be unavailable.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.toastCenter

internal class MusicInitFailToastTask(private val host: LelinkBindListener): Runnable {
    override fun run() {
        host.activity.toastCenter("乐播初始化失败,投屏功能将不可用", false)
    }
}
