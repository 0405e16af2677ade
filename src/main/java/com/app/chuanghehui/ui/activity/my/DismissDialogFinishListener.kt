/*
 * Dialog button handler that dismisses the dialog and, when finishOnDismiss is true, also finishes
 * the FeedBackActivity it was given.
 */
package com.app.chuanghehui.ui.activity.my

import android.content.DialogInterface

class DismissDialogFinishListener constructor(private val activity: FeedBackActivity, private val finishOnDismiss: Boolean) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        if (finishOnDismiss) activity.finish()
    }
}
