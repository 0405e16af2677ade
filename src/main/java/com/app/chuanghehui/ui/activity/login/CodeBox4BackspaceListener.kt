/*
 * Moves focus from the fourth verification-code box back to the third when backspace is released
 * on an empty fourth box. It keeps the activity's currentFocusEt in step with the newly focused
 * box and selects that box's text, so the next digit typed replaces it.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.app.chuanghehui.R

class CodeBox4BackspaceListener(private val activity: LoginV2Activity) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode : Int, event : KeyEvent?) : Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event != null) {
            // Because this acts on key-up, a box holding one digit loses that digit on key-down,
            // and focus moves back on the same press.
            if (event.action == KeyEvent.ACTION_UP) {
                if (activity.findViewById<EditText>(R.id.et4).text.isEmpty()) {
                    activity.findViewById<EditText>(R.id.et4).clearFocus()
                    activity.findViewById<EditText>(R.id.et3).requestFocus()
                    activity.currentFocusEt = activity.findViewById(R.id.et3)
                    activity.findViewById<EditText>(R.id.et3).selectAll()
                }
            }
            // Returning false lets the EditText still handle the delete key itself.
            return false
        }
        return false
    }
}
