/*
 * A ResultCallback whose onCallback ignores its argument and does nothing.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 空回调
 */
class BlankCallback : ResultCallback {
    override fun onCallback(ob: Any) {
    }
}
