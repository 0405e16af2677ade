/*
 * Once a player is prepared, seeks it to the activity's stored position, converted to a Long.
 */
package com.app.chuanghehui.ui.activity.points

import tv.danmaku.ijk.media.player.IMediaPlayer

class SeekOnPreparedListener(private val activity: KpDetailActivity) : IMediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: IMediaPlayer) {
        mp.seekTo(activity.position.toLong())
    }
}
