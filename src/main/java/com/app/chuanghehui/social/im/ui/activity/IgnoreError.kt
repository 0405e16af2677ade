package com.app.chuanghehui.social.im.ui.activity

// Upload errors are silently ignored
internal object IgnoreError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
