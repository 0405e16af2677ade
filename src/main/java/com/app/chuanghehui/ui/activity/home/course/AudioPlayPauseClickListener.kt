/*
 * Toggles audio playback through the activity's media controller. A playing session is paused, a
 * paused one resumes, and any other state starts playback again from a seek position. When the
 * last lesson is paused with the seek bar at its maximum, playback restarts from zero instead of
 * resuming. Clicks pass through the AppUtils.isClickAllowed throttle and are ignored until the
 * activity has a media player helper.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class AudioPlayPauseClickListener(private val activity: CourseAudioV3Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        // Without the helper there is nothing to control, so the click is dropped. The !! on
        // mediaController below assumes the controller exists whenever the helper does.
        if (activity.mediaPlayerHelper == null) {
            return
        }

        val mediaController = activity.mediaController!!
        val helper = activity.mediaPlayerHelper!!

        if (mediaController.playbackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
            mediaController.transportControls.pause()
        } else {
            if (mediaController.playbackState!!.state == PlaybackStateCompat.STATE_PAUSED) {
                // For example, progress 300 of max 300 on the final lesson means the list has
                // played out, so play() alone would not restart it.
                if (helper.currentIndex == activity.lessonList.size - 1
                    && activity.findViewById<AppCompatSeekBar>(R.id.progress_seek).progress == activity.findViewById<AppCompatSeekBar>(R.id.progress_seek).max) {
                    helper.setSeekPosition(0)
                    mediaController.transportControls.playFromSearch("", null)
                } else {
                    mediaController.transportControls.play()
                }
            } else {
                // Any state other than playing or paused, such as none or stopped, starts from
                // activity.startDuration.
                helper.setSeekPosition(activity.startDuration)
                mediaController.transportControls.playFromSearch("", null)
            }
        }
    }
}
