package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.core.callback.ResultCallback

class NullCheckCallback internal constructor() : ResultCallback {
    // The result is ignored.
    override fun onCallback(ob: Any) {
    }
}
