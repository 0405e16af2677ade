/*
 * Closes the floating audio player on the main screen. It marks the float as closed, pauses
 * playback if it is playing, uploads the play duration and hides the float view.
 */
package com.app.chuanghehui.ui.activity

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class MainFloatAudioCloseListener(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks that AppUtils.isClickAllowed rejects change nothing.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.saveFloatState(false, false)
        // Pauses only when the state is STATE_PLAYING; the playing flag in MyApp is cleared only
        // along with that pause.
        if (activity.mediaController!!.playbackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
            activity.mediaController?.transportControls!!.pause()
            MyApp.setFloatAudioPlaying(false)
        }
        activity.uploadPlayDuration()

        val floatAudioRL = activity.findViewById<RelativeLayout>(R.id.float_audioRL)
        floatAudioRL.visibility = View.GONE
    }
}
