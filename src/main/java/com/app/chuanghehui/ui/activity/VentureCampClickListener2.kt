/*
 * Routes a tap either to GuestModeActivity, for users in guest mode, or to startCustomerService
 * for everyone else.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.startCustomerService
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * 描述 : 跳转到客服聊天界面
 */
internal class VentureCampClickListener2 constructor(
    private val activity: VentureCampActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A refused click does nothing, so neither screen opens.
        if (!AppUtils.isClickAllowed()){
            return
        }
        //游客模式
        if (UserController.isGuestMode()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            activity.startCustomerService()
        }
    }
}
