/*
 * Handles player info events. If the activity is marked destroyed, it stops the view's playback.
 * Otherwise it stores the player in the array's first slot, sets it looping and fades the cover
 * image out over 200 ms.
 */
package com.app.chuanghehui.ui.activity.points

import android.widget.ImageView
import com.superplayer.library.mediaplayer.IjkVideoView
import tv.danmaku.ijk.media.player.IMediaPlayer

class VideoInfoListener(private val activity: KpDetailActivity, private val videoView: IjkVideoView,
                        private val players: Array<IMediaPlayer?>,private val coverImage: ImageView?) : IMediaPlayer.OnInfoListener {
    override fun onInfo(mp: IMediaPlayer, arg1: Int, arg2: Int): Boolean {
        if (activity.destroyed) {
            videoView.stopPlayback()
        } else {
            players[0] = mp
            mp.isLooping = true
            coverImage?.animate()?.alpha(0f)?.setDuration(200)?.start()
        }
        return false
    }
}
