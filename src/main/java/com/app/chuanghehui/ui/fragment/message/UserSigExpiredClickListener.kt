/*
 * Positive-button handler for the expired user-signature dialog: it logs out through
 * UserController with the activity of the fragment held by UserStatusListener, then dismisses the
 * dialog.
 */
package com.app.chuanghehui.ui.fragment.message

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class UserSigExpiredClickListener(status: UserStatusListener) : DialogInterface.OnClickListener {
    private val status: UserStatusListener = status
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = status.fragment.requireActivity()
        UserController.logout(activity)
        dialog!!.dismiss()
    }
}
