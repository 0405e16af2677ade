/*
 * Implements ResultCallback with a handler that ignores its argument and does nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.base.callback.ResultCallback

class EmptyCallback : ResultCallback {

    override fun onCallback(ob: Any) {}
}
