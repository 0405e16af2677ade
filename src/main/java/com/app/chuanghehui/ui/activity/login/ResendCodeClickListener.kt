/*
 * Resends the verification code on click only when the countdown label reads the resend string;
 * any other label text makes the click do nothing.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class ResendCodeClickListener(private val activity: LoginV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (activity.findViewById<TextView>(R.id.timeCountTV).text == activity.getString(R.string.resend_code)) {
            // codeSent and the label colour are set before sendVerifyCode runs.
            activity.codeSent = true
            activity.findViewById<TextView>(R.id.timeCountTV).setTextColor(activity.resources.getColor(R.color.color_send_code))
            activity.sendVerifyCode()
        }
    }
}
