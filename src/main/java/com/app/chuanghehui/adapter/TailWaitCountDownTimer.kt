package com.app.chuanghehui.adapter

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.OrderBean

/** 已付定金订单：距尾款支付开始的倒计时 */
class TailWaitCountDownTimer(
    private val order: OrderBean.Data,
    millisInFuture: Long,
    private val total: Long,
    countDownInterval: Int,
    private val adapter: OrderAdapter,
    private val holder: OrderAdapter.OrderViewHolder,
    private val item: OrderBean.Data
) : CountDownTimer(millisInFuture, countDownInterval.toLong()) {

    override fun onTick(millisUntilFinished: Long) {
        holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).text = "距尾款支付开始:" + formatOrderCountDown(millisUntilFinished)
    }

    override fun onFinish() {
        holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).text = "距尾款支付开始:" + formatOrderCountDown(0)
    }
}
