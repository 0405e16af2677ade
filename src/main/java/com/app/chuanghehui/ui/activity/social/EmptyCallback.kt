/*
 * Implements ResultCallback with a body that ignores whatever value it receives.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 空的回调
 */
class EmptyCallback internal constructor() : ResultCallback {
    override fun onCallback(ob: Any) {
    }
}
