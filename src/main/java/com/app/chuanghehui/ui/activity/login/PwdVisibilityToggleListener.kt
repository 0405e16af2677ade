/*
 * Toggles masking of the password field usrPwdEt from a checkable control. Checked shows plain
 * text with HideReturnsTransformationMethod, and unchecked masks it with
 * PasswordTransformationMethod.
 */
package com.app.chuanghehui.ui.activity.login

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText
import com.app.chuanghehui.R

class PwdVisibilityToggleListener(private val activity: LoginV2Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.findViewById<EditText>(R.id.usrPwdEt).transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Swapping the transformation method resets the cursor, so both branches move it back
            // to the end: for a 6-character password the selection is set to 6.
            activity.findViewById<EditText>(R.id.usrPwdEt)?.let {
                it.setSelection(activity.findViewById<EditText>(R.id.usrPwdEt)?.text!!.length)
            }
        } else {
            activity.findViewById<EditText>(R.id.usrPwdEt).transformationMethod = PasswordTransformationMethod.getInstance()
            activity.findViewById<EditText>(R.id.usrPwdEt)?.let {
                it.setSelection(activity.findViewById<EditText>(R.id.usrPwdEt)?.text!!.length)
            }
        }
    }
}
