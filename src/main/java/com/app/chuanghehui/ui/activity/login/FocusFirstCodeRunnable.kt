/*
 * Resets code entry to the first of the six boxes by focusing it, recording it as the activity's
 * current box, and clearing focus from the other five.
 */
package com.app.chuanghehui.ui.activity.login

import android.widget.EditText
import com.app.chuanghehui.R

class FocusFirstCodeRunnable(private val activity: LoginV2Activity): Runnable {
    override fun run() {
        activity.findViewById<EditText>(R.id.et1).requestFocus()
        activity.currentFocusEt = activity.findViewById(R.id.et1)
        activity.findViewById<EditText>(R.id.et2).clearFocus()
        activity.findViewById<EditText>(R.id.et3).clearFocus()
        activity.findViewById<EditText>(R.id.et4).clearFocus()
        activity.findViewById<EditText>(R.id.et5).clearFocus()
        activity.findViewById<EditText>(R.id.et6).clearFocus()
    }

}
