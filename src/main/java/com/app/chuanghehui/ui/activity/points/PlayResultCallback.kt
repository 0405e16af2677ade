/*
 * Receives a playback decision as a String. "right" restarts the detail activity's video at
 * position 0 and opens the shared PlaybackGate. Any other value closes the gate.
 */
package com.app.chuanghehui.ui.activity.points

import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.base.callback.ResultCallback
import com.orhanobut.logger.Logger

/**
 * 视频播放控制回调
 */
class PlayResultCallback(private val activity: KpDetailActivity) : ResultCallback {

    override fun onCallback(ob: Any) {

        // The cast throws if the result is not a String.
        val play = ob as String

        if (play == "right") {
            Logger.d("播放")
            activity.startVideoAt(0)
            PlaybackGate.gate.open = true
        } else {
            PlaybackGate.gate.open = false
        }
    }
}
