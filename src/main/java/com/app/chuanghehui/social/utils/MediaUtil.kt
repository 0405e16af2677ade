package com.app.chuanghehui.social.utils

import android.media.MediaPlayer

/**
 * 语音消息播放
 */
class MediaUtil private constructor() {

    private val player = MediaPlayer()

    fun stop() {
        if (player.isPlaying) {
            player.stop()
        }
    }

    companion object {
        private val sInstance by lazy { MediaUtil() }

        @JvmStatic
        fun getInstance(): MediaUtil = sInstance
    }
}
