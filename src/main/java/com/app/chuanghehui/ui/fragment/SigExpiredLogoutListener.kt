/*
 * Login button handler for the expired-signature alert. It reaches the message tab through the
 * status listener, logs out through UserController with that tab's activity, then dismisses the
 * dialog.
 */
package com.app.chuanghehui.ui.fragment

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class SigExpiredLogoutListener(private val fragment: ImUserStatusListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        UserController.logout(fragment.fragment.requireActivity())
        dialog!!.dismiss()
    }

}
