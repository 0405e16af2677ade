/*
 * Back button for the training camp. After the isClickAllowed check passes, an activity opened
 * with fromAd "AD" first starts GuestModeActivity for guests or MainActivity otherwise, then
 * finishes.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * 创业训练营返回按钮
 */
class VentureCampBackClickListener(private val activity: VentureCampActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (activity.fromAd == "AD") {
            if (UserController.isGuest()) {
                activity.startActivity<GuestModeActivity>()
            } else {
                activity.startActivity<MainActivity>()
            }
        }
        activity.finish()
    }
}
