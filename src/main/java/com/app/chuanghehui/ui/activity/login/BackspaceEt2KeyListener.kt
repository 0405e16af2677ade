/*
 * Moves focus from the second code field back to the first, with its text selected, when backspace
 * is released while the second field is empty.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.KeyEvent
import android.view.View
import kotlinx.android.synthetic.main.activity_login_v2.*

class BackspaceEt2KeyListener internal constructor(private val activity: LoginV2Activity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_UP) {
            if (activity.et2.text.length == 0) {
                activity.et2.clearFocus()
                activity.et1.requestFocus()
                activity.currentFocusEt = activity.et1
                activity.et1.selectAll()
            }
        }
        // Returning false leaves the key event unconsumed, so the field still handles the key
        // itself.
        return false
    }
}
