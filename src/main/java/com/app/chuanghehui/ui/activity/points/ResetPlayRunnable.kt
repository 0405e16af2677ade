/*
 * Marks the item at the host's currentPosition as not playing, then redraws the list.
 */
package com.app.chuanghehui.ui.activity.points

internal class ResetPlayRunnable(private val owner: NetworkChangeCallback) : Runnable {
    override fun run() {
        // A negative currentPosition leaves every item and the list unchanged.
        if (owner.host.currentPosition >= 0) {
            val adapter = owner.host.adapter
            adapter?.data?.get(owner.host.currentPosition)?.play = false
            owner.host.adapter?.notifyDataSetChanged()
        }
    }
}
