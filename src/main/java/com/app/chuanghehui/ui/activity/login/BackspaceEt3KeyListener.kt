/*
 * Moves focus from the third code field back to the second, with its text selected, when backspace
 * is released while the third field is empty.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.KeyEvent
import android.view.View
import kotlinx.android.synthetic.main.activity_login_v2.*

class BackspaceEt3KeyListener internal constructor(private val activity: LoginV2Activity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_UP) {
            if (activity.et3.text.length == 0) {
                activity.et3.clearFocus()
                activity.et2.requestFocus()
                // Keeps the activity's record of the focused field in step with the real focus, so
                // later code sees the second field as current.
                activity.currentFocusEt = activity.et2
                activity.et2.selectAll()
            }
        }
        return false
    }
}
