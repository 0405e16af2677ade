/*
 * Opens the audio page's share dialog with the activity's share url, title and QR code, and sends
 * the chosen option to CourseCoverCallback.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class AudioShareClickListener3(val activity: CourseAudioV3MBAActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    // Taps that the click throttle rejects return before any dialog opens.
    if (!AppUtils.isClickAllowed()) return
    DialogHelper.showShareAudioDialog(
      activity,
      activity.shareUrl,
      activity.shareTitle,
      activity.shareQrcode,
      "快来一起听「启明公开课」",
      "",
      "",
      CourseCoverCallback(this)
    )
  }
}
