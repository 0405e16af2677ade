/*
 * Positive-button handler for the forced-offline dialog: it logs the user out through
 * UserController with the fragment's activity, then dismisses the dialog.
 */
package com.app.chuanghehui.ui.fragment.message

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class ForceOfflineClickListener(status: UserStatusListener) : DialogInterface.OnClickListener {
    private val status = status
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // requireActivity throws if the fragment is no longer attached.
        val activity = status.fragment.requireActivity()
        UserController.logout(activity)
        dialog!!.dismiss()
    }

}
