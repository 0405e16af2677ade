/*
 * Closes the audio activity on a tap, behind the click throttle: it pauses playback if it is
 * playing, reports playback, then finishes.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

//自定义返回上一页按钮
class CourseAudioExitClickListener(private val activity: CourseAudioV3MBAActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        // This is a plain let, not ?.let, so a missing controller or state still reaches the
        // report and finish; a null state only skips the pause.
        activity.getMediaController()?.getPlaybackState()?.getState().let{
            if (it == PlaybackStateCompat.STATE_PLAYING) {
                activity.pausePlayback()
            }
            activity.invokeReportPlayback()
            activity.finish()
        }
    }
}
