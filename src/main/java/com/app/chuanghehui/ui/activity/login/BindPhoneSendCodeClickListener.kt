/*
 * Requests a bind_mobile SMS code once the entered number passes AppUtils.validatePhoneNumber. The
 * countdown timer starts and the send button is disabled before the request goes out. The request
 * carries a RequestSigner signature over the phone number joined with the timestamp that is sent
 * beside it. On a ServerException the timer is cancelled and the button label is restored.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.RequestSigner

class BindPhoneSendCodeClickListener(private val activity: BindingPhoneActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed() && AppUtils.validatePhoneNumber(activity, activity.findViewById<EditText>(R.id.usrNameEt).text.toString())) {
            activity.verifyTimer.start()
            activity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = false
            // Read once so the signed string and the timestamp field match, e.g. number
            // 13800000000 with timestamp "123" signs "13800000000123".
            val timestamp = System.currentTimeMillis().toString()
            activity.httpRequest(activity.apiStores.sendSms(mapOf("login" to activity.findViewById<EditText>(R.id.usrNameEt).text.toString()
                    , "type" to "bind_mobile"
                    , "code" to RequestSigner.sign(activity.findViewById<EditText>(R.id.usrNameEt).text.toString() + timestamp)
                    , "timestamp" to timestamp))
                    , {}, {
                when (it) {
                    is ServerException -> {
                        activity.findViewById<TextView>(R.id.sendVerifyCodeTV).text = "发送验证码"
                        activity.verifyTimer.cancel()
                    }
                }
            }, {
                activity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = true
            })
        }
    }
}
