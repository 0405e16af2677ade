/*
 * Separate shared instance, reached via instance2, with the same handler as
 * LoginGateYClickListener: it calls DialogHelper.dismissShareDialog() unless
 * AppUtils.isClickAllowed() returns false.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class LoginGateYClickListenerAlt private constructor() : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (!AppUtils.isClickAllowed())
            return
        DialogHelper.dismissShareDialog()
    }

    companion object {
        val instance2=LoginGateYClickListenerAlt()
    }
}
