package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.core.callback.ResultCallback

/**
 * 空回调
 */
class BlankCallback : ResultCallback {
    override fun onCallback(ob: Any) {
    }
}
