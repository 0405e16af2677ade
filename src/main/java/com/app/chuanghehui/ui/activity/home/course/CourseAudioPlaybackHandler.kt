package com.app.chuanghehui.ui.activity.home.course

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.orhanobut.logger.Logger

/**
 * Handler receiving playback state changes. Switches:
 *   - 17 (playing): completed=false, set play icon, playType=1, startTime=now,
 *     watchStartPosition = current player position (if a player helper exists).
 *   - 18 (paused): set pause icon, playType=0; if this activity is on top and not completed,
 *     report playback; then sync the play progress.
 * Also resets playIV rotation to 0 at top of each callback.
 */
@SuppressLint("HandlerLeak")
class CourseAudioPlaybackHandler internal constructor(
    private val activity: CourseAudioV3MBAActivity
) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // The rotation reset runs for every message, including codes other than 17 and 18.
        activity.findViewById<ImageView>(R.id.playIV).rotation = 0f
        when (msg.what) {
                17 -> {
                    activity.isPlayCompleted = false

                    activity.findViewById<ImageView>(R.id.playIV)?.setImageResource(R.drawable.ic_audio_pause)
                    activity.playType = 1
                    // Together with watchStartPosition, this marks the start of a watch segment
                    // for a later report.
                    activity.startTime = System.currentTimeMillis()
                    activity.mediaPlayerHelper?.let {
                        // Falls back to 0 when the helper has no player.
                        activity.watchStartPosition = it.player?.currentPosition ?: 0L
                    }
                }
                18 -> {
                    Logger.d("暂停=======")
                    activity.findViewById<ImageView>(R.id.playIV)?.setImageResource(R.drawable.ic_audio_play)

                    activity.playType = 0
                    // No report when playback has completed or another activity is on top.
                    // Progress is still synced below in every case.
                    if (AppUtils.isTopActivity(CourseAudioV3MBAActivity::class.java, activity) && !activity.isPlayCompleted) {
                        activity.reportPlayback()
                        activity.isPlayCompleted = false
                    }
                    activity.syncPlayProgress()
                }
            }
        }
}
