/*
 * Passes 15 to seekByFor on the audio player screen when the button is tapped, unless the click
 * guard blocks the tap.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class DownloadAudioClickListener(val activity: DownloadAudioPlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        activity.seekByFor(15)
    }
}
