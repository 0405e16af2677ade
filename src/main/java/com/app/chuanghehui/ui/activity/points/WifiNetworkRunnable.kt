package com.app.chuanghehui.ui.activity.points

/** 连上 Wi-Fi：恢复播放当前条目 */
internal class WifiNetworkRunnable(private val owner: NetworkChangeCallback) : Runnable {
    override fun run() {
        val position = owner.host.currentPosition
        val adapter = owner.host.adapter ?: return
        if (position >= 0 && position < adapter.data.size) {
            adapter.data[position].play = true
        }
        adapter.notifyDataSetChanged()
    }
}
