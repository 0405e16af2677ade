/*
 * Keeps slot 4 of the activity's digit array in step with the fifth code box and passes focus to
 * the sixth box after a character arrives.
 */
package com.app.chuanghehui.ui.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.chuanghehui.R

class CodeInput5Watcher(private val activity: LoginV2Activity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.codeDigits[4] = s.toString()
        // Only non-empty text triggers the hand-off; the sixth box is selected entirely and saved
        // as currentFocusEt, so typing replaces its contents.
        if (s.toString().isNotEmpty()) {
            activity.findViewById<EditText>(R.id.et5).clearFocus()
            activity.findViewById<EditText>(R.id.et6).requestFocus()
            activity.findViewById<EditText>(R.id.et6).selectAll()
            activity.currentFocusEt = activity.findViewById(R.id.et6)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
