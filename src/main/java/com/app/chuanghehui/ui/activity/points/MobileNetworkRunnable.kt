package com.app.chuanghehui.ui.activity.points

/** 切到数据网络：停止自动播放，等用户自己点播放 */
internal class MobileNetworkRunnable(private val owner: NetworkChangeCallback) : Runnable {
    override fun run() {
        val position = owner.host.currentPosition
        val adapter = owner.host.adapter ?: return
        if (position >= 0 && position < adapter.data.size) {
            adapter.data[position].play = false
        }
        adapter.notifyDataSetChanged()
    }
}
