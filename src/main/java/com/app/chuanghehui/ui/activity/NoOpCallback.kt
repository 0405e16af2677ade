/*
 * ResultCallback that ignores its value, for callers that must pass some callback.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback

class NoOpCallback : ResultCallback {

    override fun onCallback(value0: Any) {
        // NO OP
    }
}
