/*
 * Countdown for the final-payment deadline. Each tick writes the time left to payTimeTV, and when
 * it finishes the order detail is reloaded.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.formatDays
import com.app.chuanghehui.commom.utils.formatHours
import com.app.chuanghehui.commom.utils.formatMinutes
import com.app.chuanghehui.commom.utils.formatSeconds

class TailPayCountdownTimer(
    private val outer: OrderDetailActivityGetOrderDetailClosure,
    private val dutationMillisTime: Long, millisInFuture: Long, countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisSecond: Long) {
        // The day count comes from dutationMillisTime, fixed at construction. Hours, minutes and
        // seconds follow each tick's millisSecond, so the day figure never changes as the timer
        // runs.
        outer.activity.findViewById<TextView>(R.id.payTimeTV).text = "剩余支付尾款时间: ${formatDays(dutationMillisTime)}天${formatHours(millisSecond)}:${formatMinutes(millisSecond)}:${formatSeconds(millisSecond)}"
    }

    override fun onFinish() {
        outer.activity.getOrderDetail()
    }

}
