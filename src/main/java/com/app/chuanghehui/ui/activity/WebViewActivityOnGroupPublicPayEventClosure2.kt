/*
 * Error callback whose invoke discards the Throwable without logging or rethrowing.
 */
package com.app.chuanghehui.ui.activity

/**
 * 拼团公开支付错误处理
 */
internal object WebViewActivityOnGroupPublicPayEventClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // 失败时静默处理
    }
}
