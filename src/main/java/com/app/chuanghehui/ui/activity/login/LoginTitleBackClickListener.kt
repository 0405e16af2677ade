/*
 * Handles the login title's back button. It runs the countdown's finish handler and shows the
 * login mode toggle. From the forgot-password or register titles, it redraws the login form
 * instead of closing the activity.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import kotlinx.android.synthetic.main.activity_login_v2.*

internal class LoginTitleBackClickListener(private val activity: LoginV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        activity.countDownTimer?.onFinish()
        activity.loginModeToggle.visibility = View.VISIBLE
        // backPressed stays true only while this handler runs and is reset on both exits.
        activity.backPressed = true
        if (activity.loginTitleTv.text.toString() == activity.getString(R.string.forget_pwd) ||
                activity.loginTitleTv.text == activity.getString(R.string.account_register)) {
            // Forgot-password leaves the toggle unchecked and register leaves it checked, before
            // refreshLoginViews redraws.
            activity.loginModeToggle.isChecked =
                    activity.loginTitleTv.text.toString() != activity.getString(R.string.forget_pwd)
            activity.refreshLoginViews()
            activity.backPressed = false
            return
        }
        activity.finish()
        activity.backPressed = false
    }
}
