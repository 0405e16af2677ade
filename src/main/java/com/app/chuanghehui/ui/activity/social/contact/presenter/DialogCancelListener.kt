/*
 * Cancels the upload task held in taskRef and then closes the progress dialog. taskRef.element
 * must already be an OSSAsyncTask when the button is pressed, or the cast throws.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import android.app.ProgressDialog
import android.content.DialogInterface
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import kotlin.jvm.internal.Ref

internal class DialogCancelListener(
    private val taskRef: Ref.ObjectRef<*>,
    private val dialog: ProgressDialog,
    ) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        (taskRef.element as OSSAsyncTask<*>).cancel()
        dialog.dismiss()
    }
}
