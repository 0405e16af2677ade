/*
 * Parses the callback value as a speed index, applies it on the owner's activity, then sets
 * forceUpload and uploads the play record.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.base.callback.ResultCallback

 class SeekCallback internal constructor(internal val owner: SpeedClickListener) :
        ResultCallback {
        override fun onCallback(ob: Any) {
            owner.activity.setSpeedByIndex(ob.toString().toInt())
            owner.activity.forceUpload = true
            owner.activity.uploadPlayRecord()
        }
}
