/*
 * Parses the callback value as an integer, which throws on non-numeric text, applies it as the
 * activity's playback speed, then forces a progress report and saves watch progress.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.base.callback.ResultCallback

class AudioDurationCallback(outer: SpeedSelectListener): ResultCallback {
    val outer:SpeedSelectListener
    init {
        this.outer=outer
    }

    override fun onCallback(ob: Any) {
        var duration = Integer.parseInt(ob.toString())

        outer.activity.setPlaybackSpeed(duration)

        CourseAudioV3Activity.setForceReport(outer.activity, true)
        outer.activity.saveWatchProgress()
    }
}
