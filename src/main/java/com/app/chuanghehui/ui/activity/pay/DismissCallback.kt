/*
 * A ResultCallback that ignores its result and does nothing when invoked.
 */
package com.app.chuanghehui.ui.activity.pay

import com.app.chuanghehui.base.callback.ResultCallback

class DismissCallback : ResultCallback{
    override fun onCallback(ob: Any) {
    }
}
