/*
 * Redraws the host fragment's list adapter, and does nothing when the adapter is null.
 */
package com.app.chuanghehui.ui.activity.points

internal class NotifyAdapterRunnable(private val owner: NetworkChangeCallback) : Runnable {
    override fun run() {
        owner.host.adapter?.notifyDataSetChanged()
    }
}
