/*
 * Handles a tap on the sign-up details screen by sending guests to the guest-mode screen and
 * opening customer service for everyone else.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.startCustomerService
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class CourseSignUpClickListener5(private val activity:CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps that AppUtils does not allow are dropped with no action.
        if(AppUtils.isClickAllowed()) {
            if (UserController.isGuest()) activity.startActivity<GuestModeActivity>()
            else activity.startCustomerService()
        }
    }
}
