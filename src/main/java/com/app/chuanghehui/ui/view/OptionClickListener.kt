/*
 * Click handler for a CourseStatusDialog: when clicks are allowed, status "0" reports codeTwo and
 * any other status reports codeOne, each with the status itself; then closes the class invite
 * dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class OptionClickListener(private val owner: CourseStatusDialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (AppUtils.isClickAllowed().not()) return
        if (owner.status == "0") {
            owner.callback.onCallback(CourseStatusDialog.codeTwo, owner.status)
        } else {
            owner.callback.onCallback(CourseStatusDialog.codeOne, owner.status)
        }
        DialogHelper.dismissClassInviteDialog()
    }

}
