/*
 * A ResultCallback whose onCallback ignores the object it receives and does nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 不执行任何操作的空回调。
 */
internal class NoopCallback : ResultCallback {
    override fun onCallback(ob: Any) {
    }
}
