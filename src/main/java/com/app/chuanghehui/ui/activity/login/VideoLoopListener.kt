/*
 * Starts the guest screen's video view again each time playback completes, so the video repeats
 * endlessly.
 */
package com.app.chuanghehui.ui.activity.login

import android.media.MediaPlayer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.MyVideoView

class VideoLoopListener(private val activity: GuestModeActivity): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.findViewById<MyVideoView>(R.id.videoView).start()
    }
}
