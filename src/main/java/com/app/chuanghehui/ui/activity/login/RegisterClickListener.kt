/*
 * Submits registration only when the agreement checkbox is ticked, sending phone, password, SMS
 * code and the device push token. A loading dialog and a disabled next button cover the request;
 * on success the returned login is saved and the dialog closed, and the final callback closes the
 * dialog and re-enables the button.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

class RegisterClickListener(private val activity:RegisterActivity) :View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            // Without the agreement ticked, a toast is shown and nothing is sent or disabled.
            if (!activity.findViewById<CheckBox>(R.id.cb_agree).isChecked) {
                activity.toastCenter(getStringFromId(activity, R.string.warn_not_read_agreement))
                return
            }
            activity.findViewById<Button>(R.id.nextTV).isEnabled = false
            DialogHelper.showLoadingDialog(activity)
            activity.httpRequest(
                    activity.apiStores.register(
                            mapOf("login" to activity.findViewById<EditText>(R.id.usrNameEt).text.toString()
                                    , "password" to activity.findViewById<EditText>(R.id.usrPwdEt).text.toString()
                                    , "sms_code" to activity.findViewById<EditText>(R.id.verifyCodeEt).text.toString()
                                    , "push_id" to ""+ MyApp.deviceToken))
                    , { UserController.saveLogin(activity,it); DialogHelper.dismissLoadingDialog() }, {}
                    , {DialogHelper.dismissLoadingDialog(); activity.findViewById<Button>(R.id.nextTV).isEnabled = true})
        }
    }
}
