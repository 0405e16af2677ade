package com.app.chuanghehui.base.callback

/**
 * 分享、举报对话框的回调
 */
interface ActionCallback {
    fun onCallback(ob: Any, obj: Any)
}
