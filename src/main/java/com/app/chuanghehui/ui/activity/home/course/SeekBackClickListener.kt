/*
 * A click listener that asks the audio activity to seek by -15 seconds whenever the click guard
 * allows the tap.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class SeekBackClickListener(private val activity: CourseAudioV3MBAActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed())
            return
        // Only the click guard limits repeated taps. Each allowed tap makes another -15 second
        // call.
        activity.invokeSeekBySeconds(-15)
    }
}
