/*
 * Turns message codes sent to this Handler into UI and state changes on the audio course activity.
 * Code 17 shows the pause icon and records a start time and starting position; code 18 shows the
 * play icon, may report data usage, and reports the listened duration. All state is read and
 * written through static accessors on CourseAudioV3Activity, and the handler runs on the Looper of
 * the thread that created it.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.orhanobut.logger.Logger

@SuppressLint("HandlerLeak")
class AudioPlayHandler(private val activity: CourseAudioV3Activity) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Rotation is reset for every message, including codes that match neither branch below.
        activity.findViewById<ImageView>(R.id.playIV).rotation = 0f
        when (msg.what) {
            17 -> { //play
                CourseAudioV3Activity.setPlaybackCompleted(activity,false)
                activity.findViewById<ImageView>(R.id.playIV)?.setImageResource(R.drawable.ic_audio_pause)
                CourseAudioV3Activity.setPlayType(activity,1)
                CourseAudioV3Activity.setStartTime(activity,System.currentTimeMillis())
                activity.run {
                    // The position comes from the helper's player through !!, so a null helper or
                    // player here throws rather than skipping the record.
                    CourseAudioV3Activity.setWatchStartProgress(
                        this,
                        CourseAudioV3Activity.getMediaPlayerHelper(activity)?.player!!.currentPosition
                    )
                }
            }
            18 -> { //pause
                activity.findViewById<ImageView>(R.id.playIV)?.setImageResource(R.drawable.ic_audio_play)
                CourseAudioV3Activity.setPlayType(activity,0)
                // Data usage is sent only while this activity is on top and playback is not marked
                // complete, but duration is reported on every pause regardless.
                if (AppUtils.isTopActivity(CourseAudioV3Activity::class.java, activity)&&!CourseAudioV3Activity.isPlaybackCompleted(activity)){
                    Logger.d("")
                    CourseAudioV3Activity.notifyDataUsage(activity)
                    CourseAudioV3Activity.setPlaybackCompleted(activity,false)
                }
                CourseAudioV3Activity.reportDuration(activity)
            }
        }
    }
}
