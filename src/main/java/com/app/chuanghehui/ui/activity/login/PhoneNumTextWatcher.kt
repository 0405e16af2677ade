/*
 * Watches the login screen's phone number field. After each edit it shows the eraseNumFL erase
 * control only while there is text, and it recomputes whether pwdOrVCodeLoginTv is enabled through
 * the activity's isInputValid. When the number reaches 11 characters while the password row
 * usrPwdRL is visible, focus also moves to the password field.
 */
package com.app.chuanghehui.ui.activity.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R

class PhoneNumTextWatcher(private val activity: LoginV2Activity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isEmpty()) {
            activity.findViewById<FrameLayout>(R.id.eraseNumFL).visibility = View.GONE
        } else {
            // Visibility is written only when it is GONE, so an INVISIBLE erase control stays
            // hidden.
            if (activity.findViewById<FrameLayout>(R.id.eraseNumFL).visibility == View.GONE) {
                activity.findViewById<FrameLayout>(R.id.eraseNumFL).visibility = View.VISIBLE
            }
        }
        when {
            // Example: typing the 11th digit while usrPwdRL is shown moves the cursor to usrPwdEt,
            // while at 10 digits focus stays in the phone field.
            s!!.length == 11 && activity.findViewById<RelativeLayout>(R.id.usrPwdRL).visibility == View.VISIBLE -> {
                activity.findViewById<EditText>(R.id.usrPwdEt).requestFocus()
                activity.findViewById<TextView>(R.id.pwdOrVCodeLoginTv).isEnabled = activity.isInputValid()
            }
            s!!.length == 11 && activity.findViewById<RelativeLayout>(R.id.usrPwdRL).visibility == View.GONE -> activity.findViewById<TextView>(R.id.pwdOrVCodeLoginTv).isEnabled = activity.isInputValid()
            else -> activity.findViewById<TextView>(R.id.pwdOrVCodeLoginTv).isEnabled = activity.isInputValid()
        }
    }

    /**
     * Only afterTextChanged does any work, and these two callbacks are empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
