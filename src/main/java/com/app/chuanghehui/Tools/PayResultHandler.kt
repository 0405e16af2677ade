/*
 * Receives Alipay results posted by PayRunnable on the thread that created the handler and turns
 * each result status into an EventBus event or a centered toast. Call setSilent before paying to
 * replace the cancel toast with a ShareInfo event.
 */
package com.app.chuanghehui.Tools

import android.content.Context
import android.os.Handler
import android.os.Message
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.event.SearchResult2
import com.app.chuanghehui.event.ShareInfo
import org.greenrobot.eventbus.EventBus

/**
 * 支付结果处理类
 */
class PayResultHandler(val context: Context? = null) : Handler() {

    // 为 true 时取消支付只发送事件，不弹出提示
    private var silent = false

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        val weakContext by WeakDelegate { context }
        // 256 must match the what value set by PayRunnable; any other message is ignored.
        if (msg?.what == 256) {
            val payResult = PayResult(msg.obj as Map<String?, String?>)
            // Statuses 9000, 6004 and 8000 all post SearchResult2; 6001 posts ShareInfo when
            // silent and otherwise toasts pay_cancel; any other status toasts pay_failed.
            when (payResult.getResultStatus()) {
                "9000" -> {
                    EventBus.getDefault().post(SearchResult2())
                }
                "6004", "8000" -> {
                    EventBus.getDefault().post(SearchResult2())
                }
                "6001" -> {
                    if (silent) {
                        EventBus.getDefault().post(ShareInfo())
                    } else {
                        // Toasts are skipped when no context was passed.
                        weakContext?.let {
                            it.toastCenter(it.getStringFromId(R.string.pay_cancel))
                        }
                    }
                }
                else -> {
                    weakContext?.let {
                        it.toastCenter(it.getStringFromId(R.string.pay_failed))
                    }
                }
            }
        }
    }

    fun setSilent(value: Boolean) {
        silent = value
    }
}
