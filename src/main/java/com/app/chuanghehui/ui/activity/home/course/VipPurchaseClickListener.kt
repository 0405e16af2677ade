/*
 * Opens the VIP purchase route from the herald screen after the shared click throttle passes.
 * Guests are sent to GuestModeActivity, and every other user goes to VipCentreActivity with
 * tabIndex 0.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

internal class VipPurchaseClickListener(private val activity: CourseListV3HeraldActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            activity.startActivity<VipCentreActivity>("tabIndex" to 0)
        }
    }

}
