/*
 * Closes RegisterActivity on click by calling finish, unless AppUtils.isClickAllowed rejects the
 * click.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class RegisterBackClickListener(private val registerActivity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        registerActivity.finish()
    }
}
