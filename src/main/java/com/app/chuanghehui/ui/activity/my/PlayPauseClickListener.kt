/*
 * Play/pause button handler for DownloadAudioPlayActivity that picks an action from the media
 * controller's playback state. It pauses when playing and resumes or restarts when paused. In any
 * other state it starts from a stored seek position.
 */
package com.app.chuanghehui.ui.activity.my

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class PlayPauseClickListener : View.OnClickListener {
    private val activity: DownloadAudioPlayActivity

    constructor(activity: DownloadAudioPlayActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (activity.getMediaControllerCompat()?.playbackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
            activity.getMediaControllerCompat()?.transportControls!!.pause()
        } else if (activity.getMediaControllerCompat()!!.playbackState!!.state == PlaybackStateCompat.STATE_PAUSED) {
            // At the last track with the seek bar at its maximum, for example index 4 of 5 with
            // progress equal to max, the seek position is reset to 0 and playback starts anew
            // through playFromSearch instead of play.
            if (activity.getMediaPlayerHelper()!!.currentIndex == activity.getAudioList().size - 1 &&
                    activity.findViewById<AppCompatSeekBar>(R.id.progress_seek).progress == activity.findViewById<AppCompatSeekBar>(R.id.progress_seek).max) {
                activity.getMediaPlayerHelper()?.setSeekPosition(0)
                activity.getMediaControllerCompat()?.transportControls!!.playFromSearch("", null)
            } else {
                activity.getMediaControllerCompat()?.transportControls!!.play()
            }
        } else {
            // Neither playing nor paused: the player seeks to the activity's saved position before
            // playback starts through playFromSearch with an empty query.
            activity.getMediaPlayerHelper()!!.setSeekPosition(activity.getSeekPosition())
            activity.getMediaControllerCompat()?.transportControls!!.playFromSearch("", null)
        }
    }
}
