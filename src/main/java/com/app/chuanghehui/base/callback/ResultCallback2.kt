package com.app.chuanghehui.base.callback

/**
 * 带两个结果的回调
 */
interface ResultCallback2 {
    fun onCallback(ob: Any, obj: Any)
}
