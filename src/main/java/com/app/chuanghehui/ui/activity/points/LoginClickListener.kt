/*
 * On an allowed click, marks the activity destroyed, sets the shared auto-play flag, stops the
 * current video and closes the screen.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.commom.utils.AppUtils

class LoginClickListener(private val activity: KpDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        activity.destroyed = true
        PlaybackGate.autoPlay = true
        activity.stopVideoAt(activity.currentPosition)
        activity.finish()
    }
}
