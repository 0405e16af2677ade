/*
 * Countdown for the bind-phone send-code button: each tick keeps the button disabled and shows
 * whole seconds left, and finishing re-enables it with its original label.
 */
package com.app.chuanghehui.ui.activity.login

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R

class VerifyCodeCountDownTimer2(private val activity: BindingPhoneActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        activity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = true
        activity.findViewById<TextView>(R.id.sendVerifyCodeTV).text = "发送验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = false
        // Integer division truncates, so 59500 ms remaining shows "59s".
        activity.findViewById<TextView>(R.id.sendVerifyCodeTV).text = "" + millisUntilFinished / 1000 + "s"
    }
}
