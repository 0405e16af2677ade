/*
 * Dialog button handler that cancels the upload task held in a shared reference, then closes the
 * progress dialog.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.ProgressDialog
import android.content.DialogInterface
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import kotlin.jvm.internal.Ref

internal class UploadCancelListener(private val taskRef: Ref.ObjectRef<OSSAsyncTask<*>?>, private val dialog: ProgressDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        taskRef.element!!.cancel()
        // Closes the stored ProgressDialog, not the clicked dialog parameter.
        this.dialog.dismiss()
    }
}
