/*
 * Copies the second code box's text into slot 1 of the activity's shared digit array and advances
 * focus to the third box when text is present.
 */
package com.app.chuanghehui.ui.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.app.chuanghehui.R

class CodeInput2Watcher(private val activity: LoginV2Activity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.codeDigits[1] = s.toString()
        // Focus moves only on non-empty input; the third box is fully selected and recorded as the
        // activity's current box so later code sees it.
        if (s.toString().isNotEmpty()) {
            activity.findViewById<EditText>(R.id.et2).clearFocus()
            activity.findViewById<EditText>(R.id.et3).requestFocus()
            activity.findViewById<EditText>(R.id.et3).selectAll()
            activity.currentFocusEt = activity.findViewById(R.id.et3)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
