/*
 * Handles the exit button of CourseAudioV3Activity. Once the shared click guard lets the tap
 * through, a launch where fromAD equals "AD" opens GuestModeActivity for guests or MainActivity
 * for everyone else, then finishes. Any other launch reports duration and finishes.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * @ClassName CourseAudioV3ExitListener
 * @Description 退出按钮
 */
internal class CourseAudioV3ExitListener(
    private val activity: CourseAudioV3Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        if (activity.fromAD == "AD") {
            if (UserController.instance.isGuest()) {
                activity.startActivity<GuestModeActivity>()
            } else {
                activity.startActivity<MainActivity>()
            }
            activity.finish()
        } else {
            // Only this path calls reportDurationNow; the "AD" path finishes without reporting.
            activity.reportDurationNow()
            activity.finish()
        }
    }
}
