/*
 * Dialog button handler that behaves like LogoutCancelListener: it logs out through
 * UserController, then dismisses the dialog.
 */
package com.app.chuanghehui.ui.fragment.message

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class LogoutDialogListener(fragment: ConversationListFragment) : DialogInterface.OnClickListener {
    private val fragment: ConversationListFragment = fragment
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // requireActivity throws when the fragment is detached, so the logout never runs without
        // an activity.
        val activity = fragment.requireActivity()
        UserController.logout(activity)
        dialog!!.dismiss()
    }
}
