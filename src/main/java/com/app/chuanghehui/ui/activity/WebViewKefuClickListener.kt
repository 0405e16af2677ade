package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.startCustomerService
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * Description:联系客服（网页页面右上角）
 */
internal class WebViewKefuClickListener constructor(
    private val activity: WebViewActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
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
