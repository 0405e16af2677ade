/*
 * Closes the sign-up detail screen. When the screen was opened with fromSource "AD", it first
 * opens a home screen: the guest-mode screen for guests, otherwise the main screen.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class FinishClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignores the tap whenever AppUtils.isClickAllowed returns false.
        if (!AppUtils.isClickAllowed()) return
        if (activity.fromSource == "AD") {
            if (UserController.isGuestMode()) {
                activity.startActivity<GuestModeActivity>()
            } else {
                activity.startActivity<MainActivity>()
            }
        }
        activity.finish()
    }
}
