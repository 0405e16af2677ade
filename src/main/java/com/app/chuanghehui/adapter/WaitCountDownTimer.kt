package com.app.chuanghehui.adapter

import android.os.CountDownTimer
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.model.OrderBean

/** 剩余时间格式：x天HH:mm:ss */
internal fun formatOrderCountDown(millis: Long): String {
    val seconds = if (millis > 0) millis / 1000 else 0
    return String.format("%d天%02d:%02d:%02d", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
}

/** 待支付订单的支付剩余时间倒计时 */
class WaitCountDownTimer(
    private val order: OrderBean.Data,
    millisInFuture: Long,
    private val total: Long,
    countDownInterval: Int,
    private val adapter: OrderAdapter,
    private val holder: OrderAdapter.OrderViewHolder,
    private val item: OrderBean.Data
) : CountDownTimer(millisInFuture, countDownInterval.toLong()) {

    override fun onTick(millisUntilFinished: Long) {
        holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).text = "支付剩余时间:" + formatOrderCountDown(millisUntilFinished)
    }

    override fun onFinish() {
        holder.itemView.findViewById<TextView>(R.id.prePayTimeTV).text = "支付剩余时间:" + formatOrderCountDown(0)
    }
}
