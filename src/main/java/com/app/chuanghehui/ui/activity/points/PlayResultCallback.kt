package com.app.chuanghehui.ui.activity.points

import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.callback.result.ResultCallback
import d.d.a.f

/**
 * 视频播放控制回调
 */
class PlayResultCallback(private val activity: KpDetailActivity) : ResultCallback {

    override fun onCallback(ob: Any) {

        val play = ob as String

        if (play == "right") {
            f.a("播放")
            activity.startVideoAt(0)
            PlaybackGate.gate.open = true
        } else {
            PlaybackGate.gate.open = false
        }
    }
}
