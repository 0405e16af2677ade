/*
 * Click handler that, when AppUtils.isClickAllowed() permits, calls seekBy(-15) on the owning
 * DownloadAudioPlayActivity.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class DownloadAudioPlayClickListener(private val activity: DownloadAudioPlayActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if(!AppUtils.isClickAllowed()){
            return
        }
        activity.seekBy(-15)
    }
}
