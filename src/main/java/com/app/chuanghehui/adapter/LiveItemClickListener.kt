/*
 * Handles a tap on one live-activity item, using the owning ActivityLiveAdapter's context,
 * serverTime and sign-up callback. Guests are sent to GuestModeActivity first. For item types "1"
 * and "3" the same checks run: the sign-in status from AppUtils must be 0. Then
 * pc_user_activity_offline_status decides between calling onItemSignUpOffLineClick and showing a
 * centered toast.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ActivityLivesBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class LiveItemClickListener(private val owner: ActivityLiveAdapter, private val listData: ActivityLivesBean.ListData) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        // The early return keeps guests from reaching any of the type checks below.
        if (UserController.isGuest()) {
            owner.context.startActivity<GuestModeActivity>()
            return
        }
        // Type "2", and any type not listed, ends the tap with no action.
        when (listData.type) {
            "1" -> {
                // A null or empty sign_up_end_time is passed as an empty string. Any status other
                // than 0 ends the tap silently, with no toast.
                if (AppUtils.getSignInStatus(owner.serverTime, if (listData.sign_up_end_time.isNullOrEmpty()) "" else listData.sign_up_end_time, listData.start_time, listData.end_time) != 0) {
                    return
                }
                // Statuses "2", "3" and "4" each show a different string resource. Any status not
                // listed does nothing.
                when (listData.pc_user_activity_offline_status) {
                    "0", "-1" -> {
                        owner.onItemSignUpOffLineClick.invoke(listData)
                    }
                    "2" -> {
                        toastCenter(owner.context, getStringFromId(owner.context, R.string.activity_offline_checked))
                    }

                    "3" -> {
                        toastCenter(owner.context, getStringFromId(owner.context, R.string.activity_offline_reject))
                    }

                    "4" -> {
                        toastCenter(owner.context, getStringFromId(owner.context, R.string.activity_online_reject))
                    }
                }
            }

            "3" -> {
                // Same check as the type "1" branch, with the same empty-string handling of
                // sign_up_end_time.
                if (AppUtils.getSignInStatus(owner.serverTime, if (listData.sign_up_end_time.isNullOrEmpty()) "" else listData.sign_up_end_time, listData.start_time, listData.end_time) != 0) {
                    return
                }
                when (listData.pc_user_activity_offline_status) {
                    "0", "-1" -> {
                        owner.onItemSignUpOffLineClick.invoke(listData)
                    }
                    "2" -> {
                        toastCenter(owner.context, getStringFromId(owner.context, R.string.activity_offline_checked))
                    }

                    "3" -> {
                        toastCenter(owner.context, getStringFromId(owner.context, R.string.activity_offline_reject))
                    }

                    "4" -> {
                        toastCenter(owner.context, getStringFromId(owner.context, R.string.activity_online_reject))
                    }
                }
            }

            "2" -> {
            }
        }
    }
}
