/*
 * Dismisses the feedback progress dialog if one exists, then shows the thanks dialog with true; it
 * must run on the UI thread.
 */
package com.app.chuanghehui.ui.activity.my

/**
 * 提交意见反馈成功后更新界面
 */
internal class FeedBackSuccessRunnable internal constructor(private val parent: FeedBackUploadResponse) : Runnable {

    override fun run() {
        var progressDialog = this.parent.activity.progressDialog
        progressDialog?.dismiss()
        this.parent.activity.showDialog("提交成功，感谢您的建议",true)
    }

}
