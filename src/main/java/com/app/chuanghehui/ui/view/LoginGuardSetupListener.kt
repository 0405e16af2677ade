/*
 * A shared click listener that drops clicks the click guard rejects and otherwise asks
 * DialogHelper to dismiss the wait-join-group dialog.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

object LoginGuardSetupListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        DialogHelper.dismissWaitJoinGroupDialog()
    }
}
