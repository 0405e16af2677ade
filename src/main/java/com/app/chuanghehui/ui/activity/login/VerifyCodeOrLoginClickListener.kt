/*
 * Picks the action from pwdOrVCodeLoginTv's current label: the get-code label requests a
 * verification code, the login label calls attemptLogin, and any other text does nothing.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class VerifyCodeOrLoginClickListener(private val activity: LoginV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        when(activity.findViewById<TextView>(R.id.pwdOrVCodeLoginTv).text) {
            "获取验证码" -> {
                // Disables the view before sending, so further taps are ignored until something
                // re-enables it.
                activity.findViewById<TextView>(R.id.pwdOrVCodeLoginTv).isEnabled = false
                activity.sendVerifyCode()
            }
            "登录" -> activity.attemptLogin()
        }
    }
}
