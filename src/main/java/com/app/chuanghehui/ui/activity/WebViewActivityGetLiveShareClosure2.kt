/*
 * invoke accepts any Throwable and returns without logging or rethrowing it.
 */
package com.app.chuanghehui.ui.activity

/**
 * 直播分享错误处理
 */
internal object WebViewActivityGetLiveShareClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // 直播分享失败，静默处理
    }
}
