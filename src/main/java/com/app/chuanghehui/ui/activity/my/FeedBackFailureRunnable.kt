/*
 * Dismisses the feedback progress dialog if one exists, then shows the failure dialog with false;
 * it must run on the UI thread.
 */
package com.app.chuanghehui.ui.activity.my

/**
 * 提交意见反馈失败后更新界面
 */
internal class FeedBackFailureRunnable internal constructor(private val parent: FeedBackUploadResponse) : Runnable {
    override fun run() {
        var progressDialog = this.parent.activity.progressDialog
        progressDialog?.dismiss()
        this.parent.activity.showDialog("提交失败",false)
    }
}
