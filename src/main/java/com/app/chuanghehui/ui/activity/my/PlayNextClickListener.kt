/*
 * Skip-to-next button handler for DownloadAudioPlayActivity: advances through the media controller
 * when a later track exists, otherwise shows a short no-next toast.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId

class PlayNextClickListener : View.OnClickListener {
    private val activity: DownloadAudioPlayActivity

    constructor(activity: DownloadAudioPlayActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // With three tracks, index 1 passes (1 < 2) but index 2 does not, so the last track gets
        // the toast.
        if (activity.getMediaPlayerHelper()!!.getCurrentIndex() < activity.getAudioList().size - 1) {
            // uploadProgress runs before skipToNext, while playback is still on the current track.
            activity.uploadProgress()
            activity.getMediaControllerCompat()?.transportControls!!.skipToNext()
        } else {
            var toast = Toast.makeText(activity, getStringFromId(activity, R.string.no_next), Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
