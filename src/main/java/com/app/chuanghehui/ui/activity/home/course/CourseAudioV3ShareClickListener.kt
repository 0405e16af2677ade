/*
 * Click handler that tells the owning audio activity to switch to video, and does nothing when the
 * shared click guard refuses the click.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * @ClassName CourseAudioV3ShareClickListener
 */
internal class CourseAudioV3ShareClickListener(
    private val activity: CourseAudioV3Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.switchToVideo()
    }
}
