/*
 * Receives the birthday chosen in a dialog, stores it on the logged-in user's data, shows it in
 * birthdayTV and refreshes the toolbar's right button.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback

class BirthdayCallback : ResultCallback {
    private val holder: BirthdayClickListener

    constructor(holder: BirthdayClickListener) {
        this.holder = holder
    }

    override fun onCallback(ob: Any) {
        // The result must be a String; any other type makes the cast throw.
        val result = ob as String
        holder.activity.loginBean.user.birthday = result
        val birthdayTV = holder.activity.findViewById<TextView>(R.id.birthdayTV)
        birthdayTV.text = holder.activity.loginBean.user.birthday
        holder.activity.updateToolbarRight()
    }
}
