/*
 * Click listener on the after-class feedback screen that opens customer service for regular users
 * and the guest screen in guest mode. Taps are dropped when AppUtils.isClickAllowed returns false.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.startCustomerService
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class ShareIconClickListener(val activity: AfterClassFeedbackActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            activity.startCustomerService()
        }
    }
}
