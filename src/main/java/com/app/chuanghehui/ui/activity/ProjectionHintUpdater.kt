/*
 * Runnable that sets the projection hint from the device list currently held in the shared
 * reference.
 */
package com.app.chuanghehui.ui.activity

import android.widget.TextView
import com.app.chuanghehui.R
import java.util.concurrent.atomic.AtomicReference

internal class ProjectionHintUpdater(private val list: AtomicReference<out List<*>?>, private val activity: ProjectionActivity) : Runnable {

    override fun run() {
        val devices = list.get()
        // Null counts as empty and shows the no-devices message, while any device clears the hint.
        if (devices == null || devices.isEmpty()) {
            activity.findViewById<TextView>(R.id.tv_hint).text = "没有搜索到投屏设备"
        } else {
            activity.findViewById<TextView>(R.id.tv_hint).text = ""
        }
    }
}
