/*
 * Once the player is prepared, attaches a size listener that rescales the guest screen's video
 * view to the display width.
 */
package com.app.chuanghehui.ui.activity.login

import android.media.MediaPlayer

class VideoPreparedListener(val activity: GuestModeActivity): MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.setOnVideoSizeChangedListener(VideoSizeChangedListener(this))
    }

}
