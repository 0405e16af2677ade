/*
 * Submits the phone-binding form, picking the endpoint by whether the password field is visible.
 * The next button is disabled before the request and turned back on by the last callback. Each
 * success path stores the returned login data and closes the screen; when the screen came from
 * login, all activities are finished first and a full login is saved. A server error with code
 * 1200 on the WeChat-binding path shows the password field, so the next click calls bindMobile
 * with a password instead.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.ActivityStack
import com.app.chuanghehui.commom.retrofit.err.ServerException
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController

class BindPhoneNextClickListener(private val activity: BindingPhoneActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            // Disabled so a second tap cannot send a duplicate request while this one is pending;
            // the final callback re-enables it.
            activity.findViewById<TextView>(R.id.nextTV).isEnabled = false
            if (activity.findViewById<EditText>(R.id.usrPwdEt).visibility == View.VISIBLE)
                activity.httpRequest(activity.apiStores.bindMobile(mapOf("mobile" to activity.findViewById<EditText>(R.id.usrNameEt).text.toString()
                        , "password" to activity.findViewById<EditText>(R.id.usrPwdEt).text.toString()
                        , "sms_code" to activity.findViewById<EditText>(R.id.verifyCodeEt).text.toString()))
                        , {
                    if (activity.from == "login") {
                        ActivityStack.finishAll()
                        UserController.saveLogin(activity, it)
                    } else UserController.saveLoginBean(activity, it)
                    activity.finish()
                }, {}, {
                    activity.findViewById<TextView>(R.id.nextTV).isEnabled = true
                })
            else activity.httpRequest(activity.apiStores.bindWechat(mapOf("mobile" to activity.findViewById<EditText>(R.id.usrNameEt).text.toString()
                    , "sms_code" to activity.findViewById<EditText>(R.id.verifyCodeEt).text.toString()))
                    , {
                if (activity.from == "login") {
                    ActivityStack.finishAll()
                    UserController.saveLogin(activity, it)
                } else UserController.saveLoginBean(activity, it)
                activity.finish()
            }, {
                // Only ServerException is examined here; any other error leaves the form as is,
                // apart from the button being re-enabled by the final callback.
                when (it) {
                    is ServerException -> {
                        // server code 1200: show the password field
                        if (it.code == "1200") {
                            activity.findViewById<EditText>(R.id.usrPwdEt).visibility = View.VISIBLE
                        }
                    }
                }
            }, {
                activity.findViewById<TextView>(R.id.nextTV).isEnabled = true
            })
        }
    }

}
