/*
 * When the player reports completion, notifies the list through playCallback with this item's
 * index and true, but only while Wi-Fi is connected.
 */
package com.app.chuanghehui.ui.activity.points

import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.model.VLogVideoItemBean
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 当前课程播放完成监听事件监听器
 */
internal class PlaybackCompletionListener(
    private val host: KpDetailHelper,
    private val contentFlag: Boolean?,
    private val itemData: VLogVideoItemBean.Data,
    private val typeId: Int,
    private val playCallback: ((Int, Boolean) -> Unit)?,
    private val index: Int,
    private val callback: ((Long, Boolean, Int) -> Unit)?,
    private val source: String?
) : IMediaPlayer.OnCompletionListener {
    override fun onCompletion(p0: IMediaPlayer?) {

        //播放完成 通知列表
        if (NetworkUtils.isWifiConnected(host.getContext()))
            // Off Wi-Fi, or when playCallback is null, completion produces no notification.
            playCallback?.invoke(index, true)
    }
}
