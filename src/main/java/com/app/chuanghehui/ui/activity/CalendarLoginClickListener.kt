/*
 * Handles a login tap on the calendar screen: guest users are sent to the guest-mode screen, and
 * signed-in users get no action.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.internals.AnkoInternals

class CalendarLoginClickListener(private val activity: CalendarActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Returns at once, with no navigation, when AppUtils.isClickAllowed() refuses the click.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (UserController.isGuestMode()) {
            AnkoInternals.internalStartActivity(activity, GuestModeActivity::class.java, arrayOf())
        }
    }
}
