/*
 * When run, asks the listener's adapter to redraw the row at its holder's current adapter
 * position.
 */
package com.app.chuanghehui.adapter

internal class NotifyItemChangedRunnable(private val self: ItemStateListener) : Runnable {
    override fun run() {
        self.adapter.notifyItemChanged(self.holder.adapterPosition)
    }
}
