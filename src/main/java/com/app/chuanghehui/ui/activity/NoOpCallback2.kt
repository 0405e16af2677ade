/*
 * Two-argument result callback that ignores both arguments and does nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback2

class NoOpCallback2 : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
    }
}
