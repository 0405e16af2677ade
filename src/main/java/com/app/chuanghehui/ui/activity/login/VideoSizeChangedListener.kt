/*
 * Resizes the guest screen's video view so the video spans the full display width while keeping
 * its aspect ratio.
 */
package com.app.chuanghehui.ui.activity.login

import android.media.MediaPlayer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.MyVideoView

class VideoSizeChangedListener(private val owner: VideoPreparedListener): MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        val videoWidth = mp.videoWidth
        val videoHeight = mp.videoHeight
        val windowManager = owner.activity.windowManager
        val display = windowManager.defaultDisplay
        val screenWidth = display.width
        val screenHeight = display.height
        // E.g. a 1280x720 video on a 1080-wide display gives a factor of 0.84375, so the scaled
        // size is 1080x607 after truncation to Int.
        val scaleWidth = screenWidth.toFloat() / videoWidth
        val scaleWidth1 = videoWidth.toFloat() * scaleWidth
        val scaleHeight = videoHeight * scaleWidth
        // 修正对应SurfaceView的宽高为正确的宽高
        owner.activity.findViewById<MyVideoView>(R.id.videoView).holder.setFixedSize(scaleWidth1.toInt(), scaleHeight.toInt())
        // 修正对应布局的宽高为正确的宽高
        owner.activity.findViewById<MyVideoView>(R.id.videoView).setMeasureSize(scaleWidth1.toInt(),scaleHeight.toInt())
        // The surface buffer and the measured size are both set first; the layout request then
        // applies the new size to the view.
        owner.activity.findViewById<MyVideoView>(R.id.videoView).requestLayout()
    }
}
