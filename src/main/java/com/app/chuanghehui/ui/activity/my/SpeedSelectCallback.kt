/*
 * Applies the chosen speed. ob is turned into an Int, so it must print as a whole number. The
 * upload is flagged as needed before uploadProgress runs.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback

class SpeedSelectCallback(private val speedClickListener: PlaybackSpeedClickListener): ResultCallback {
    override fun onCallback(ob: Any) {
        speedClickListener.activity.setSpeed(ob.toString().toInt())
        DownloadAudioPlayActivity.setNeedUpload(speedClickListener.activity,true)
        speedClickListener.activity.uploadProgress()
    }

}
