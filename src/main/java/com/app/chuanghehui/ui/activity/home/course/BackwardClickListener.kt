package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/**
 * 点击快退15s
 */
internal class BackwardClickListener(
    private val activity: CourseAudioV3Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        activity.seekBy(-15)
    }
}
