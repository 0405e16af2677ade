/*
 * Closes the dialog whichever button was pressed; the index is ignored.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
