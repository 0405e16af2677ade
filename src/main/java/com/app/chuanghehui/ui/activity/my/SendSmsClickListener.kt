/*
 * Click handler on the reset-password screen that requests a find-password SMS code. It checks the
 * phone field, starts the activity's countdown timer, then sends a signed request. Only a
 * ServerException stops the countdown and restores the send button.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.RequestSigner

/**
 * 发送短信 监听
 */
internal class SendSmsClickListener internal constructor(private val activity: ResetPwdActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignores clicks that AppUtils.isClickAllowed rejects, so rapid taps do not send twice.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val usrNameEt = activity.findViewById<EditText>(R.id.usrNameEt)
        // Only an entry of exactly 11 characters continues; for example, 10 digits shows the toast
        // and starts nothing.
        if (usrNameEt.text.length == 0 || usrNameEt.text.length != 11) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
        } else {
            // The countdown starts before the request is sent, so the button is disabled while the
            // call is in flight.
            activity.verifyTimer.start()
            // The millisecond timestamp as a string is used both as a parameter and inside the
            // signed code, so the two always match.
            val timestamp = System.currentTimeMillis().toString() + ""

            val usrNameEt1 = activity.findViewById<EditText>(R.id.usrNameEt)
            if (usrNameEt1.text.length <= 0 || usrNameEt1.text.toString().length != 11) {
                return
            }
            val usrNameEt2 = activity.findViewById<EditText>(R.id.usrNameEt)
            val usrNameEt3 = activity.findViewById<EditText>(R.id.usrNameEt)
            // The code field is RequestSigner.sign of the phone number followed directly by the
            // timestamp digits. The success lambda does nothing.
            activity.httpRequest(
                activity.apiStores.sendSms(
                    mapOf(
                        "login" to usrNameEt2.text.toString(),
                        "type" to "findpwd",
                        "code" to RequestSigner.sign(usrNameEt3.text.toString() + timestamp),
                        "timestamp" to timestamp
                    )
                ), {  }, {
                    // Other error types leave the timer running until it finishes on its own.
                    if(it is ServerException){
                        val clickView = activity.findViewById<TextView>(R.id.sendVerifyCodeTV)
                        clickView.isEnabled=true
                        val clickView1 = activity.findViewById<TextView>(R.id.sendVerifyCodeTV)
                        clickView1.text="发送验证码"
                        activity.verifyTimer.cancel()
                    }
                })
        }
    }
}
