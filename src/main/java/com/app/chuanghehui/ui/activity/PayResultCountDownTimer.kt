/*
 * Counts down on the pay-result screen, showing remaining whole seconds in the timer text each
 * tick and finishing the activity at the end.
 */
package com.app.chuanghehui.ui.activity

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R

class PayResultCountDownTimer(private val activity: PayResultActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onFinish() {
                    activity.findViewById<TextView>(R.id.tv_timer).text = "0s后将自动返回"
                    activity.finish()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 2999 ms shows as 2s.
                    activity.findViewById<TextView>(R.id.tv_timer).text = (millisUntilFinished / 1000).toString() + "s后将自动返回"
                }
            }
