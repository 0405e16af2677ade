package com.app.chuanghehui.ui.activity.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

/**
 * Opens LoginV2Activity from the guest screen once the click guard passes and the agreement box is
 * checked.
 */
class LoginClickListener(private val activity: GuestModeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        val agreeCb = activity.findViewById<CheckBox>(R.id.cb_agree)
        // Without agreement, the user gets a centered tip and nothing is launched.
        if (!agreeCb.isChecked) {
            activity.toastCenter(getStringFromId(activity,R.string.login_agree_tips))
            return
        }
        activity.startActivity(Intent(activity, LoginV2Activity::class.java))
    }

}
