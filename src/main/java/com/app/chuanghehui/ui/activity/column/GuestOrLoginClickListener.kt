/*
 * Sends guests to the guest-mode screen and any signed-in user to customer service.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.startCustomerService
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class GuestOrLoginClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // No AppUtils.isClickAllowed check is made here, so every tap acts.
        if (UserController.isGuestMode())
            activity.startActivity<GuestModeActivity>()
        else
            activity.startCustomerService()
    }
}
