/*
 * Toggles course audio from the controller's playback state: pausing while playing, resuming while
 * paused, and otherwise starting fresh. A fresh start always sets the helper's seek position just
 * before calling playFromSearch with an empty query.
 */
package com.app.chuanghehui.ui.activity.home.course

import androidx.appcompat.widget.AppCompatSeekBar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * Play/pause toggle:
 *   - if state==3 (playing): transportControls.pause()
 *   - else if state==2 (paused):
 *       * if at last item and seek at max: select index 0 and playFromSearch
 *       * else play
 *   - else: select seekPosition and playFromSearch
 */
internal class CourseAudioPlayClickListener(
    private val activity: CourseAudioV3MBAActivity
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // Returns early when AppUtils.isClickAllowed() is false, so nothing below runs for that
        // tap.
        if (!AppUtils.isClickAllowed()) return
        val controller = activity.mediaControllerCompat!!
        if (controller.playbackState!!.state == android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING) {
            activity.mediaControllerCompat!!.transportControls!!.pause()
        } else if (activity.mediaControllerCompat!!.playbackState!!.state == android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED) {
            // The seek bar only matters on the last lesson; e.g. with 5 lessons, index 4 and
            // progress equal to max counts as finished.
            if (activity.mediaPlayerHelper!!.currentIndex == activity.lessonList.size - 1) {
                if (activity.findViewById<AppCompatSeekBar>(R.id.progress_seek).progress == activity.findViewById<AppCompatSeekBar>(R.id.progress_seek).max) {
                    // Finished playback restarts from position 0 through playFromSearch rather
                    // than resuming with play().
                    activity.mediaPlayerHelper?.setSeekPosition(0)
                    activity.mediaControllerCompat!!.transportControls!!.playFromSearch("", null)
                } else {
                    activity.mediaControllerCompat!!.transportControls!!.play()
                }
            } else {
                activity.mediaControllerCompat!!.transportControls!!.play()
            }
        } else {
            // Any other state, such as stopped or none, starts from the activity's stored
            // seekPosition.
            activity.mediaPlayerHelper!!.setSeekPosition(activity.seekPosition)
            activity.mediaControllerCompat!!.transportControls!!.playFromSearch("", null)
        }
    }
}
