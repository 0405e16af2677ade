/*
 * Copies the first code box's text into slot 0 of the activity's digit array and, once the box
 * holds something, moves focus to the second box.
 */
package com.app.chuanghehui.ui.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.chuanghehui.R

class CodeInput1Watcher(private val activity: LoginV2Activity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.codeDigits[0] = s.toString()
        // Emptying the box still stores an empty string, but focus stays put; selectAll makes the
        // next typed digit replace whatever box two holds.
        if (s.toString().isNotEmpty()) {
            activity.findViewById<EditText>(R.id.et1).clearFocus()
            activity.findViewById<EditText>(R.id.et2).requestFocus()
            activity.findViewById<EditText>(R.id.et2).selectAll()
            activity.currentFocusEt = activity.findViewById(R.id.et2)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
