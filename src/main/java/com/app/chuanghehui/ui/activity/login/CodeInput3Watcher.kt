/*
 * Mirrors the third code box into slot 2 of the activity's digit array and steps focus on to the
 * fourth box whenever the box gains text.
 */
package com.app.chuanghehui.ui.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.chuanghehui.R

class CodeInput3Watcher(private val activity: LoginV2Activity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.codeDigits[2] = s.toString()
        // Deleting the text writes an empty string to slot 2 without moving focus; selecting all
        // lets a new digit overwrite box four's old one.
        if (s.toString().isNotEmpty()) {
            activity.findViewById<EditText>(R.id.et3).clearFocus()
            activity.findViewById<EditText>(R.id.et4).requestFocus()
            activity.findViewById<EditText>(R.id.et4).selectAll()
            activity.currentFocusEt = activity.findViewById(R.id.et4)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
