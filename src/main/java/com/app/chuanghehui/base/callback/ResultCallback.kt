package com.app.chuanghehui.base.callback

/**
 * 通用结果回调（对话框按钮、分享结果等）
 */
interface ResultCallback {
    fun onCallback(ob: Any)
}
