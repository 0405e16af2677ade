/*
 * Runnable that shows a centered toast saying screen projection is unavailable after SDK init
 * failure.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.commom.utils.toastCenter

internal class ProjectionInitFailRunnable internal constructor(private val listener: ProjectionBindListener) : Runnable {

    override fun run() {
        listener.activity.toastCenter("乐播初始化失败,投屏功能将不可用", false)
    }
}
