/*
 * A ResultCallback that accepts any value and does nothing with it.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 空回调
 */
class EmptyShareCallback internal constructor() : ResultCallback {
    override fun onCallback(value: Any) {

    }
}
