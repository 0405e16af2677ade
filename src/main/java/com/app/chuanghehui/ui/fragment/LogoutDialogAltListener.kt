/*
 * Logs the user out through UserController with the fragment's activity when a dialog button is
 * pressed, then closes the dialog.
 */
package com.app.chuanghehui.ui.fragment

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class LogoutDialogAltListener(private val fragment: ConversationFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //注销登录
        UserController.logout(fragment.requireActivity())
        dialog?.dismiss()
    }
}
