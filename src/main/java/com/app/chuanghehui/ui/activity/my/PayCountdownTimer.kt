/*
 * Countdown for the payment deadline. Each tick shows the time left in payTimeTV, formatted by
 * formatDurationHms, and on expiry the owning activity reloads the order detail.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class PayCountdownTimer(
    private val outer: OrderDetailActivityGetOrderDetailClosure,
    private val dutationMillisTime: Long, millisInFuture: Long, countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        outer.activity.findViewById<TextView>(R.id.payTimeTV).text = "剩余支付时间 " + AppUtils.formatDurationHms(millisUntilFinished)
    }

    override fun onFinish() {
        outer.activity.getOrderDetail()
    }

}
