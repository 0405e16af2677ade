/*
 * Key listener that reacts only to a released backspace, does nothing with it, and never consumes
 * the event.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.KeyEvent
import android.view.View

class BackspaceLogKeyListener internal constructor() : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_UP) {
        }
        return false
    }
}
