/*
 * Dialog button handler on the conversation list that logs the user out through UserController
 * with the fragment's activity and then dismisses the dialog.
 */
package com.app.chuanghehui.ui.fragment.message

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class LogoutCancelListener(fragment: ConversationListFragment) : DialogInterface.OnClickListener {
    private val fragment = fragment
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = fragment.requireActivity()
        UserController.logout(activity)
        dialog!!.dismiss()
    }

}
