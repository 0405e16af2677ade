/*
 * Maps OSS upload progress onto the dialog's progress bar as a whole percentage.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import android.app.ProgressDialog
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

internal class UploadProgressListener<T> (private val dialog: ProgressDialog) :
        OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        // Multiplying before dividing keeps precision in Long math. For example, 512 of 2048 bytes
        // gives 25. A totalSize of 0 throws ArithmeticException.
        dialog.progress = (currentSize * 100 / totalSize).toInt()
    }
}
