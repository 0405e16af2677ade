/*
 * A single stateless click handler that closes whichever dialog calls it, so it can be reused
 * across any dialog.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }
}
