/*
 * Switches the login screen by toggle state: checked calls showPasswordLogin, and unchecked hands
 * control back to refreshLoginViews on the activity.
 */
package com.app.chuanghehui.ui.activity.login

import android.widget.CompoundButton

class LoginCheckedChangeListener(private val activity: LoginV2Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.showPasswordLogin()
        } else {
            activity.refreshLoginViews()
        }
    }
}
