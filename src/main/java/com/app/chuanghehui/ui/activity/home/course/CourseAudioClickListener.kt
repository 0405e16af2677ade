/*
 * Routes taps on its view to the audio activity's togglePlayPause, and drops any tap that
 * AppUtils.isClickAllowed rejects.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class CourseAudioClickListener(private val activity: CourseAudioV3MBAActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.togglePlayPause()
    }
}
