/*
 * Back handler for DownloadingActivity: after the click throttle, it broadcasts the
 * backFromDownloading action and then finishes.
 */
package com.app.chuanghehui.ui.activity

import android.content.Intent
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class DownloadingBackClickListener(private val activity: DownloadingActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The broadcast is sent before finish(), while the activity is still running.
        activity.sendBroadcast(Intent("com.app.chuanghehui.backFromDownloading"))
        activity.finish()
    }
}
