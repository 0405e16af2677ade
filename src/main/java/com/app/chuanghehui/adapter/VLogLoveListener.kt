/*
 * Reacts to DoubleLove gestures on a VLog video item. A tap pauses or resumes the item's
 * IjkVideoView, and a like gesture passes the data to the gate's onLikeClick.
 * PlaybackGate.isPlayAllowed decides whether playback may change; when it returns false, the
 * gate's onPlayNotAllowed runs instead.
 */
package com.app.chuanghehui.adapter

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.view.DoubleLove
import com.superplayer.library.mediaplayer.IjkVideoView

class VLogLoveListener(private val itemView: View, private val data: VLogVideoItemBean.Data, private val adapter: PlaybackGate, private val position: Int) : DoubleLove.DoubleLoveListener {
    override fun onPlayVideo(isShowView: Boolean, view: TextView?) {
        if (PlaybackGate.isPlayAllowed()) {
            if (isShowView) {
                itemView.findViewById<IjkVideoView>(R.id.videoView)?.pause()
                // currentPosition is divided by 1000 before formatting. For example, 95500 becomes
                // 95 seconds, which is then shown against the stored video_time_length.
                view?.text = AppUtils.formatDurationMinSec(itemView.findViewById<IjkVideoView>(R.id.videoView).currentPosition / 1000) + "/" + data.video_time_length
            } else {
                // Speed is reset to 1F before playback starts again.
                itemView.findViewById<IjkVideoView>(R.id.videoView)?.setSpeed(1F)
                itemView.findViewById<IjkVideoView>(R.id.videoView)?.start()
            }
        } else adapter.onPlayNotAllowed.invoke()
    }

    override fun onLiked() {
        // Items whose if_like is 1 return early, so a repeat like gesture does not fire
        // onLikeClick again.
        if (data.if_like == 1) return
        adapter.onLikeClick.invoke(data)
    }
}
