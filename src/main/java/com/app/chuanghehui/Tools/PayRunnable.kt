/*
 * Runs the blocking Alipay payV2 call off the caller's thread and forwards the result map to the
 * handler as a Message with what set to 256.
 */
package com.app.chuanghehui.Tools

import android.app.Activity
import android.os.Message
import com.alipay.sdk.app.PayTask

/**
 * 支付宝支付线程
 */
internal class PayRunnable(
    private val activity: Activity,
    private val orderInfo: String,
    private val handler: PayResultHandler?
) : Runnable {
    override fun run() {
        val task = PayTask(activity)
        val payResult: Map<String, String> = task.payV2(orderInfo, true)

        val msg = Message()
        msg.what = 256
        msg.obj = payResult
        // With a null handler the result is dropped.
        handler?.sendMessage(msg)
    }
}
