/*
 * Handles clicks on an activity's sign-up control. A click is dropped when
 * AppUtils.isClickAllowed() returns false, and a guest user is sent to GuestModeActivity. For
 * activity types "1" and "3", AppUtils.getSignInStatus is computed from the server time, the
 * sign-up deadline, the start time and the end time. Only a status of 0 goes on to the user's
 * offline status, which either starts sign-up or shows a toast. Type "2" and any other type do
 * nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

class ActivityDetailsClickListener2(private val activity: ActivityDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        if(UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }

        when (activity.getActivityDetails().activity_info.type) {
            "1" -> {
                // A null sign_up_end_time is passed as an empty string. Any status other than 0
                // matches no branch, so the click has no visible effect.
                when(AppUtils.getSignInStatus(activity.getActivityDetails().time_now, activity.getActivityDetails().activity_info.sign_up_end_time ?: "", activity.getActivityDetails().activity_info.start_time, activity.getActivityDetails().activity_info.end_time)) {
                    0 -> {
                        // "0" and "-1" both call onSignUpClick. "2", "3" and "4" each show their
                        // own toast, and any other value falls through with nothing shown.
                        when(activity.getActivityDetails().activity_info.pc_user_activity_offline_status) {
                            "0", "-1" -> activity.onSignUpClick()
                            "2" -> activity.toastCenter(activity.getStringFromId(R.string.activity_toast_signup_end))
                            "3" -> activity.toastCenter(activity.getStringFromId(R.string.activity_toast_over))
                            "4" -> activity.toastCenter(activity.getStringFromId(R.string.activity_toast_full))
                        }
                    }
                }
            }
            "2" -> {

            }
            "3" -> {
                // Type "3" repeats the type "1" steps exactly, so a change to one branch has to be
                // copied to the other.
                when(AppUtils.getSignInStatus(activity.getActivityDetails().time_now, activity.getActivityDetails().activity_info.sign_up_end_time ?: "", activity.getActivityDetails().activity_info.start_time, activity.getActivityDetails().activity_info.end_time)) {
                    0 -> {
                        when(activity.getActivityDetails().activity_info.pc_user_activity_offline_status) {
                            "0", "-1" -> activity.onSignUpClick()
                            "2" -> activity.toastCenter(activity.getStringFromId(R.string.activity_toast_signup_end))
                            "3" -> activity.toastCenter(activity.getStringFromId(R.string.activity_toast_over))
                            "4" -> activity.toastCenter(activity.getStringFromId(R.string.activity_toast_full))
                        }
                    }
                }
            }
        }
    }
}
