/*
 * Skip-to-previous button handler for DownloadAudioPlayActivity: steps back through the media
 * controller unless the first track is current, in which case a short no-previous toast appears.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId

class PlayPreviousClickListener : View.OnClickListener {
    private val activity: DownloadAudioPlayActivity

    constructor(activity: DownloadAudioPlayActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // Index 0 is the first track, so only indexes from 1 upward step back; uploadProgress runs
        // first, while the current track is still playing.
        if (activity.getMediaPlayerHelper()!!.getCurrentIndex() > 0) {
            activity.uploadProgress()
            activity.getMediaControllerCompat()?.transportControls!!.skipToPrevious()
        } else {
            var toast = Toast.makeText(activity, getStringFromId(activity, R.string.no_previous), Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
