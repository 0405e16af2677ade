/*
 * Asks the server for a register SMS code after checking that the entered number has exactly
 * eleven characters. It starts the countdown timer and disables the send button before the
 * request, shows a loading dialog while it runs, and closes that dialog in every callback. A
 * ServerException cancels the timer and restores the button label, and the final callback
 * re-enables the button.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.RequestSigner

class RegisterSmsClickListener(private val activity:RegisterActivity) :View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            // Any length other than 11 shows the toast, e.g. a 10-digit entry; an empty field
            // fails the same test.
            if (activity.findViewById<EditText>(R.id.usrNameEt).text.length <= 0 ||
                    activity.findViewById<EditText>(R.id.usrNameEt).text.toString().length != 11)
                Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show()
            else {
                activity.verifyTimer.start()
                activity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = false
                // One timestamp is used both inside the signed string and in the timestamp field
                // so the two agree.
                val timestamp = System.currentTimeMillis().toString()
                if (!(activity.findViewById<EditText>(R.id.usrNameEt).text.length <= 0 ||
                                activity.findViewById<EditText>(R.id.usrNameEt).text.toString().length != 11)) {
                    DialogHelper.showLoadingDialog(activity)
                    activity.httpRequest(
                            activity.apiStores.sendSms(
                                    mapOf("login" to activity.findViewById<EditText>(R.id.usrNameEt).text.toString(),
                                            "type" to "register",
                                            // signature over phone number and timestamp
                                            "code" to RequestSigner.sign(activity.findViewById<EditText>(R.id.usrNameEt).text.toString() + timestamp),
                                            "timestamp" to timestamp))
                            , {
                        DialogHelper.dismissLoadingDialog()
                    }
                            , {
                        DialogHelper.dismissLoadingDialog()
                        // Only server errors reset the timer and label; other failures leave the
                        // countdown running.
                        if (it is ServerException) {
                            activity.findViewById<TextView>(R.id.sendVerifyCodeTV).text = "发送验证码"
                            activity.verifyTimer.cancel()
                        }
                    }
                            , {
                        DialogHelper.dismissLoadingDialog()
                        activity.findViewById<TextView>(R.id.sendVerifyCodeTV).isEnabled = true
                    })
                } else {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
