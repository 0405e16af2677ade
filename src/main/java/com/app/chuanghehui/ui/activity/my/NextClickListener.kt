package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * 重置密码 下一步
 */
internal class NextClickListener(private val activity: ResetPwdActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val nextTV = activity.findViewById<TextView>(R.id.nextTV)
        nextTV.isEnabled = false
        DialogHelper.showLoadingDialog(activity)
        activity.httpRequest(
            activity.apiStores.findpwd(
                mapOf(
                    "login" to activity.findViewById<EditText>(R.id.usrNameEt).text.toString(),
                    "password" to activity.findViewById<EditText>(R.id.usrPwdEt).text.toString(),
                    "sms_code" to activity.findViewById<EditText>(R.id.verifyCodeEt).text.toString()
                )
            ), {
                Toast.makeText(activity, "密码已重置", Toast.LENGTH_SHORT).show()
                activity.finish()
            }, { }, {
                DialogHelper.dismissLoadingDialog()
                nextTV.isEnabled = true
            })
    }
}
