/*
 * When the second code box is tapped while it already has focus, its whole text is selected so the
 * next digit typed replaces it.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.EditText
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class SecondCodeClickListener(private val activity: LoginV2Activity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        if (activity.findViewById<EditText>(R.id.et2).hasFocus()) {
            activity.findViewById<EditText>(R.id.et2).selectAll()
        }
    }
}
