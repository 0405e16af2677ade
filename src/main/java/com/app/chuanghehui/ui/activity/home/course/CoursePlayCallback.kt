/*
 * Handles the choice made when playing without WiFi: "video" stores a flag and resumes the player,
 * and "audio" switches the activity to audio playback. It reads and writes the activity's fields
 * directly, such as playerState, courseBean, playType, shareSent and lastRecordTime. It does
 * nothing once the activity is finishing or destroyed.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.content.Context
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.base.callback.ResultCallback
import com.superplayer.library.SuperPlayer
import java.util.Timer

/**
 * 非WiFi下继续播放视频或切换为音频播放的回调
 */
internal class CoursePlayCallback(val activity: CourseListV3MBAActivity) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (activity.isFinishing || activity.isDestroyed)
            return

        // The cast throws ClassCastException if ob is not a String, and any string other than
        // "video" or "audio" is ignored.
        when (ob as String) {
            "video" -> {
                val sp = activity.getSharedPreferences("chh_settings", Context.MODE_PRIVATE)
                val editor = sp.edit()
                editor.putBoolean("videoplay_no_wifi", true)
                // commit() writes synchronously, so the "videoplay_no_wifi" flag in chh_settings
                // is stored before the player calls below run.
                editor.commit()
                val ivBg = activity.findViewById<SuperPlayer>(R.id.superPlayer).ivBg
                ivBg.visibility = View.GONE
                activity.findViewById<SuperPlayer>(R.id.superPlayer).d(false)
                activity.findViewById<SuperPlayer>(R.id.superPlayer).a()
            }
            "audio" -> {
                // 音频播放
                if (activity.playerState == -1 || activity.playerState == -2) {
                    activity.toastCenter(activity.getStringFromId(R.string.network_unavailable))
                    return
                }

                // Without a course bean, nothing happens and no toast is shown.
                if (activity.courseBean == null)
                    return

                if (!activity.courseBean!!.is_buy) {
                    activity.toastCenter(activity.getStringFromId(R.string.lesson_need_buy))
                } else {
                    activity.playType = 1
                    activity.shareSent = true
                    if (activity.lastRecordTime == activity.playStartTime) {
                        activity.lastRecordTime = -1
                    }
                    activity.findViewById<SuperPlayer>(R.id.superPlayer).j()
                    activity.runPutDuration()
                    val timer = Timer()
                    // A new Timer runs PlayTimeReportTask once, 1000 ms later, and passes this
                    // callback to it.
                    timer.schedule(PlayTimeReportTask(this), 1000)
                }
            }
        }
    }
}
