/*
 * Clears the phone number field on the LoginV2Activity screen when the listener's view is clicked,
 * and leaves the cursor at the start.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.EditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class ClearPhoneNumClickListener(private val activity: LoginV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns early when AppUtils.isClickAllowed is false, so the field is left untouched.
        if (!AppUtils.isClickAllowed()) return
        if (activity.findViewById<EditText>(R.id.phoneNumEt).text.isNotEmpty()) {
            activity.findViewById<EditText>(R.id.phoneNumEt).setText("")
            activity.findViewById<EditText>(R.id.phoneNumEt).setSelection(0)
        }
    }
}
