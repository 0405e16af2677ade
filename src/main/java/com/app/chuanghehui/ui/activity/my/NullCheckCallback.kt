/*
 * A ResultCallback whose handler does nothing, for callers that need a no-op.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback

class NullCheckCallback internal constructor() : ResultCallback {
    // The result is ignored.
    override fun onCallback(ob: Any) {
    }
}
