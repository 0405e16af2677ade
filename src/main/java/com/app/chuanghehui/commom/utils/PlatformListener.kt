package com.app.chuanghehui.commom.utils

/**
 * 分享结果回调
 */
interface PlatformListener {
    fun onComplete(platform: String?, action: String?)

    fun onError(platform: String?, action: String?, t: Throwable?)

    fun onCancel(platform: String?, action: String?)
}
