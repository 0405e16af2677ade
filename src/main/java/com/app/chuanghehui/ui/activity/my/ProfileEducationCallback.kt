package com.app.chuanghehui.ui.activity.my

import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback

/**
 * Receives the chosen education as a String and stores it on the logged-in user. It then shows the
 * value in educationTV and calls updateToolbarRight. Any other type throws ClassCastException at
 * the cast.
 */
class ProfileEducationCallback internal constructor(private val owner: EducationClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        owner.activity.loginBean.user.education = ob as String
        val educationTV = owner.activity.findViewById<TextView>(R.id.educationTV)
        educationTV.text = owner.activity.loginBean.user.education
        owner.activity.updateToolbarRight()
    }
}
