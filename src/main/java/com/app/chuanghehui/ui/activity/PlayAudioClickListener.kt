/*
 * Toggles lesson audio from a tap on the main activity's play button, choosing the action from the
 * media controller's current playback state. When playing, it pauses and uploads the play
 * duration. When paused, it resumes. In any other state, it starts playback from an empty search
 * query. Both starting branches set the floating-player flag, mark the lesson's playType as 1 and
 * record a start time and position.
 */
package com.app.chuanghehui.ui.activity

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.event.UserProfile
import org.greenrobot.eventbus.EventBus

class PlayAudioClickListener(val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // The tap is ignored when AppUtils rejects it, so rapid taps cannot toggle twice.
        if(!AppUtils.isClickAllowed()){
            return
        }
        // A null controller or playback state throws here through the !! operator.
        if(activity.mediaController?.playbackState!!.state == PlaybackStateCompat.STATE_PLAYING){

            activity.findViewById<ImageView>(R.id.playAudioIV).setImageResource(R.mipmap.icon_lesson_play_state)
            activity.mediaController?.transportControls!!.pause()
            MyApp.setFloatAudioPlaying(false)
            activity.currentLesson.playType=0
            // Runs after the pause and after playType is set to 0.
            activity.uploadPlayDuration()

        }else if(activity.mediaController!!.playbackState!!.state == PlaybackStateCompat.STATE_PAUSED){

            activity.findViewById<ImageView>(R.id.playAudioIV).setImageResource(R.mipmap.icon_lesson_pause_state)
            activity.mediaController?.transportControls!!.play()

            MyApp.setFloatAudioPlaying(true)
            if (MyApp.isKpSoundOn()) {
                EventBus.getDefault().post(UserProfile())
            }
            // The flag is cleared after the check, so UserProfile is posted only while it was set.
            MyApp.setKpSoundOn(false)

            activity.currentLesson.playType=1

            // Start time and player position form the baseline for the next duration upload.
            activity.playStartTime = System.currentTimeMillis()
            activity.playPosition = activity.audioPlayerHelper!!.player.currentPosition

            activity.run { showNetworkToast(activity.audioPlayerHelper?.playWhenReady) }

        }else {
            activity.findViewById<ImageView>(R.id.playAudioIV).setImageResource(R.mipmap.icon_lesson_pause_state)

            activity.currentLesson.playType=1

            // Reached for any state other than playing or paused, such as stopped or none.
            activity.mediaController?.transportControls!!.playFromSearch("",null)
            MyApp.setFloatAudioPlaying(true)
            if (MyApp.isKpSoundOn()) {
                EventBus.getDefault().post(UserProfile())
            }
            MyApp.setKpSoundOn(false)

            activity.playStartTime = System.currentTimeMillis()
            activity.playPosition = activity.audioPlayerHelper!!.player.currentPosition

            activity.run {
                showNetworkToast(activity.audioPlayerHelper?.playWhenReady)
            }
        }
    }
}
