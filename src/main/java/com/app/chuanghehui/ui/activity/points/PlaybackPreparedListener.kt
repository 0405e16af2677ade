/*
 * Runs when a list item's player finishes preparing, and acts only for items flagged to play. It
 * restores the saved position, chooses volume from the global sound flag and floating-audio state,
 * and hides the loading spinner.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import android.widget.ProgressBar
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.model.VLogVideoItemBean
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 列表视频准备监听事件监听器
 */
internal class PlaybackPreparedListener(
    private val view: View,
    private val host: KpDetailHelper,
    private val contentFlag: Boolean?,
    private val itemData: VLogVideoItemBean.Data,
    private val typeId: Int,
    private val playCallback: ((Int, Boolean) -> Unit)?,
    private val index: Int,
    private val callback: ((Long, Boolean, Int) -> Unit)?,
    private val source: String?
) : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(p0: IMediaPlayer?) {
        // Items not flagged to play keep their spinner visible and the player's volume untouched.
        if (itemData.play) {
            if (itemData.current != null) {
                // A saved position is restored, for example current 12000 becomes seekTo(12000);
                // with none saved, playback starts at 0.
                p0!!.seekTo(itemData.current!!.toLong())
            } else p0!!.seekTo(0)

            // Sound plays only when the global flag is on and no floating audio is active;
            // otherwise the item is muted.
            if (MyApp.isKpSoundOn() && !MyApp.isFloatAudioPlaying()) {
                p0.setVolume(1F, 1F)
            } else {
                p0.setVolume(0F, 0F) //静音
            }

            view.findViewById<ProgressBar>(R.id.pbView).setVisible(false)  //加载中菊花控件隐藏
        }
    }
}
