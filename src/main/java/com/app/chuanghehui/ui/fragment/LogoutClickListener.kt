/*
 * Logs the user out when the dialog button is pressed, then closes the dialog.
 */
package com.app.chuanghehui.ui.fragment

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

/**
 * 退出登录弹窗点击监听器
 */
class LogoutClickListener(private val owner: UserStatusListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // requireActivity throws if the fragment is detached, so logout and dismiss are both
        // skipped then.
        val activity = owner.fragment.requireActivity()
        UserController.logout(activity)
        dialog.dismiss()
    }
}
