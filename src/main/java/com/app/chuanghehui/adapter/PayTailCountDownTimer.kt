package com.app.chuanghehui.adapter

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.OrderBean

/** 待付尾款订单：支付尾款剩余时间倒计时 */
class PayTailCountDownTimer(
    private val order: OrderBean.Data,
    millisInFuture: Long,
    private val total: Long,
    countDownInterval: Int,
    private val adapter: OrderAdapter,
    private val holder: OrderAdapter.OrderViewHolder,
    private val item: OrderBean.Data
) : CountDownTimer(millisInFuture, countDownInterval.toLong()) {

    override fun onTick(millisUntilFinished: Long) {
        holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).text = "支付尾款剩余时间:" + formatOrderCountDown(millisUntilFinished)
    }

    override fun onFinish() {
        holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).text = "支付尾款剩余时间:" + formatOrderCountDown(0)
    }
}
