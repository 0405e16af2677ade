/*
 * Opens the lesson share dialog with the share URL, course name and QR code from the audio screen,
 * plus a fixed title and two empty strings. AvatarShareCallback receives this listener so it can
 * reach the activity when an option is picked.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareAudioClickListener(val activity: DownloadAudioPlayActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()) return
        DialogHelper.showGiveLessonShareDialog(
            activity,
            DownloadAudioPlayActivity.getShareUrl(activity),
            DownloadAudioPlayActivity.getCourseName(activity),
            DownloadAudioPlayActivity.getShareQrcode(activity),
            "快来一起听「学苑公开课」",
            "","",
            AvatarShareCallback(this)
        )
    }


}
