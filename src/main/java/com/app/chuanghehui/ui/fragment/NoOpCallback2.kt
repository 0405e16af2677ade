/*
 * A ResultCallback whose onCallback ignores every result passed to it.
 */
package com.app.chuanghehui.ui.fragment

import com.app.chuanghehui.base.callback.ResultCallback

class NoOpCallback2 : ResultCallback {
        override fun onCallback(ob: Any) { /* ignore */ }
    }
