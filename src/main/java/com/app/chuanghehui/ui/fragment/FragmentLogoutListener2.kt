/*
 * Dialog button handler that logs the user out through UserController, using the message tab's
 * activity, and then dismisses the dialog.
 */
package com.app.chuanghehui.ui.fragment

import android.content.DialogInterface
import com.app.chuanghehui.commom.utils.UserController

internal class FragmentLogoutListener2(private val fragment: MessageTabFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        UserController.logout(fragment.requireActivity())
        dialog!!.dismiss()
    }

}
