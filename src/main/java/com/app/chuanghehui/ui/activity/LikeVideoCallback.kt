/*
 * Handles a result string for the liked-video screen: "right" starts playback at the activity's
 * current index and opens PlaybackGate, and any other value closes it.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.base.callback.ResultCallback

class LikeVideoCallback(private val activity: LikeVideoActvity) : ResultCallback {
    override fun onCallback(ob: Any) {
        // The cast throws if the payload is not a String.
        if ((ob as String) == "right") {
            activity.startPlayback(activity.currentIndex)
            PlaybackGate.allow(true)
        } else {
            PlaybackGate.allow(false)
        }
    }
}
