/*
 * Runs the resend cooldown for the register screen's sendVerifyCodeTV. Each tick disables the view
 * and shows the seconds remaining, and onFinish re-enables it with the send-code label.
 */
package com.app.chuanghehui.ui.activity.login

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R

class VerifyCodeCountDownTimer(
    private val registerActivity: RegisterActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        registerActivity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = true
        registerActivity.findViewById<TextView>(R.id.sendVerifyCodeTV).text = "发送验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        registerActivity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = false
        // Integer division truncates, so 59,500 ms remaining displays as 59s.
        registerActivity.findViewById<TextView>(R.id.sendVerifyCodeTV).text = "${millisUntilFinished / 1000}s"
    }
}
