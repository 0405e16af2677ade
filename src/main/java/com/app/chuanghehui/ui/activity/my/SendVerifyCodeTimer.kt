/*
 * Countdown for the send-code button on the reset-password screen. On each tick it disables the
 * button and shows the remaining whole seconds. When it finishes, it re-enables the button and
 * restores its label.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R

/**
 * 短信验证码计时器
 */
class SendVerifyCodeTimer internal constructor(private val activity: ResetPwdActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        val clickView = activity.findViewById<TextView>(R.id.sendVerifyCodeTV)
        clickView.isEnabled=true
        val clickView1 = activity.findViewById<TextView>(R.id.sendVerifyCodeTV)
        clickView1.text="发送验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        val clickView = activity.findViewById<TextView>(R.id.sendVerifyCodeTV)
        clickView.isEnabled=false
        val clickView1 = activity.findViewById<TextView>(R.id.sendVerifyCodeTV)
        // Integer division truncates, so 59,500 ms left shows 59s.
        clickView1.text=(millisUntilFinished / 1000).toString() + "s"
    }

}
