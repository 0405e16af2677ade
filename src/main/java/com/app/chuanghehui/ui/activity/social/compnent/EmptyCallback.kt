/*
 * A ResultCallback that ignores every result, for calls that require a callback but need no
 * reaction.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 空回调类
 */
class EmptyCallback internal constructor() : ResultCallback {
    override fun onCallback(ob: Any) {
        // No-op
    }
}
