/*
 * Shows the phone dialog for the number stored under "telephone" in the "chh_settings"
 * preferences, but only after the click throttle and the fragment's call-permission check both
 * pass.
 */
package com.app.chuanghehui.ui.fragment

import android.content.Context
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class BindPhoneClickListener(private val fragment: MyFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        fragment.activity?.run {
            if (!fragment.checkCallPermission(this)) return
            val number = this.getSharedPreferences("chh_settings", Context.MODE_PRIVATE).getString("telephone", "")
            // A missing or empty number shows nothing.
            if (!number.isNullOrEmpty()) DialogHelper.showPhoneDialog(this, number, EmptyCallback())
        }
    }

}
