/*
 * Closes the contact dialog through DialogHelper on click, unless AppUtils.isClickAllowed rejects
 * the click.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal object LoginGuardClickListener2 : View.OnClickListener{
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.dismissContactDialog()
    }

}
