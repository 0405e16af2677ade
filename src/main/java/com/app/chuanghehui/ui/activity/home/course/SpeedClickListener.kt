/*
 * Shows the playback speed picker on the audio page with the activity's speedIndex preselected,
 * and SeekCallback handles the choice.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class SpeedClickListener(val activity: CourseAudioV3MBAActivity): View.OnClickListener {

  override fun onClick(v: View?) {
    if (!AppUtils.isClickAllowed()) return
    // Position 1 is normal speed.
    val dataList = arrayListOf("0.75X", "正常", "1.25X", "1.5X", "2.0X")
    DialogHelper.showListDialog(activity, dataList, activity.speedIndex, SeekCallback(this))
  }
}
