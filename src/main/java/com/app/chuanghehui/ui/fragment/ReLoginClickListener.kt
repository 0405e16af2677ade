/*
 * Button handler for the expired-signature dialog: it logs the user out through UserController
 * with the fragment's activity, then closes the dialog.
 */
package com.app.chuanghehui.ui.fragment

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class ReLoginClickListener(private val parent: UserStatusListener) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        UserController.logout(parent.fragment.requireActivity())
        di.dismiss()
    }
}
