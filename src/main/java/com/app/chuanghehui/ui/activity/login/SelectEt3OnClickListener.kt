/*
 * Selects all the text in the third code field when it is clicked while already focused, so typing
 * replaces it. Clicks that ClickGuard refuses are ignored.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import kotlinx.android.synthetic.main.activity_login_v2.*

internal class SelectEt3OnClickListener(private val activity: LoginV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        if (activity.et3.hasFocus()) {
            activity.et3.selectAll()
        }
    }
}
