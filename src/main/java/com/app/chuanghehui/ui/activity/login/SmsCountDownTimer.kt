package com.app.chuanghehui.ui.activity.login

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R

/**
 * Drives the resend label in LoginV2Activity during the SMS wait; both durations pass straight to
 * CountDownTimer.
 */
class SmsCountDownTimer(private val activity: LoginV2Activity, millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        // Clearing codeSent and restoring the accent color and resend text marks the code as
        // requestable again.
        activity.codeSent = false
        activity.findViewById<TextView>(R.id.timeCountTV).setTextColor(activity.resources.getColor(
            com.tencent.qcloud.ui.R.color.colorAccent))
        activity.findViewById<TextView>(R.id.timeCountTV).text = activity.getString(R.string.resend_code)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59999 ms left shows 59.
        activity.findViewById<TextView>(R.id.timeCountTV).text = String.format("%s 秒后可重发",(millisUntilFinished/1000).toString())
    }
}
