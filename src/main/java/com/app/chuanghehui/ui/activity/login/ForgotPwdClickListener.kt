/*
 * Opens ResetPwdActivity from the login screen on click, using Anko's startActivity extension with
 * no extras.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.my.ResetPwdActivity
import org.jetbrains.anko.startActivity

class ForgotPwdClickListener(private val activity: LoginV2Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The click is ignored when AppUtils.isClickAllowed returns false.
        if (!AppUtils.isClickAllowed())
            return
        activity.startActivity<ResetPwdActivity>()
    }

}
