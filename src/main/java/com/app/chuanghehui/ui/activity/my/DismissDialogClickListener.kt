/*
 * Shared dialog button handler that closes the clicked dialog whichever button was pressed.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.DialogInterface

object DismissDialogClickListener :DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
