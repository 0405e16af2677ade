/*
 * On back, a screen reached from login signs in as guest; any other origin simply closes it.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View

class BindPhoneBackClickListener(private val activity: BindingPhoneActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.from == "login")
            activity.loginGuest()
        else activity.finish()
    }

}
