/*
 * Handles backspace on the fifth verification-code box. Once that box is empty on key-up, focus
 * moves to the fourth box, the activity's currentFocusEt is updated to match, and the fourth box's
 * text is selected for overwriting.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.app.chuanghehui.R

class CodeBox5BackspaceListener(private val activity: LoginV2Activity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode : Int, event : KeyEvent?) : Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null) {
            // Key-down is not consumed, so the EditText deletes the last digit first and this
            // check then sees an empty box.
            if (event.action == KeyEvent.ACTION_UP) {
                if (activity.findViewById<EditText>(R.id.et5).text.isEmpty()) {
                    activity.findViewById<EditText>(R.id.et5).clearFocus()
                    activity.findViewById<EditText>(R.id.et4).requestFocus()
                    activity.currentFocusEt = activity.findViewById(R.id.et4)
                    activity.findViewById<EditText>(R.id.et4).selectAll()
                }
            }
            // The event is never consumed, so normal deletion still happens.
            return false
        }
        return false
    }
}
