/*
 * Handles taps on the calendar's task entry. Guests are sent to the guest-mode screen, and other
 * users open the task list.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class CalendarTaskClickListener(private val activity: CalendarActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            // The month passed as "searchDate" is read from the activity when the tap happens, not
            // when the listener was created.
            activity.startActivity<TaskListActivity>("searchDate" to activity.currentMonth)
        }
    }
}
