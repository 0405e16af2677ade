package com.app.chuanghehui.ui.activity.my

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import java.util.Timer

/**
 * 播放状态变为播放中时，经定时任务回到主线程通知播放页（消息 17）
 */
class AudioPlayTaskHolderB internal constructor(internal val activity: DownloadAudioPlayActivity) : MediaControllerCompat.Callback() {

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        if (state?.state == PlaybackStateCompat.STATE_PLAYING) {
            Timer().schedule(AudioPlayTickTask17(this), 0)
        }
    }
}
