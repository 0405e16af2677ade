/*
 * Any dialog button logs out through the fragment's activity, then closes the dialog.
 */
package com.app.chuanghehui.ui.fragment

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

class LogoutClickListener2(private val listener :ImUserStatusListener   ): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // requireActivity throws when the fragment is detached, so dismiss is then skipped.
        UserController.logout(listener.fragment.requireActivity())

        dialog?.dismiss()
    }
}
