/*
 * Applies a chosen gender: stores it in the owner's login bean, shows it in genderTV, then
 * refreshes the toolbar's right side.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback

class GenderCallback(private val owner: GenderClickListener) : ResultCallback{
    override fun onCallback(ob: Any) {
        // ob must be a String, or this cast throws.
        owner.activity.loginBean.user.gender = ob as String

        owner.activity.findViewById<TextView>(R.id.genderTV).text = owner.activity.loginBean.user.gender
        owner.activity.updateToolbarRight()
    }


}
