/*
 * Handles a failed feedback upload by dismissing the activity's progress dialog and showing a long
 * toast saying the submission failed.
 */
package com.app.chuanghehui.ui.activity.my

import android.widget.Toast

internal class FeedbackFailureRunnable(private val holder: FeedBackUploadCallback) : Runnable {
    override fun run() {
        holder.activity.progressDialog!!.dismiss()
        Toast.makeText(holder.activity, "提交失败", Toast.LENGTH_LONG).show()
    }
}
