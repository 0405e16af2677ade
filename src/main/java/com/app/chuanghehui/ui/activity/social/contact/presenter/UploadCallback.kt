/*
 * Completion callback for an OSS put request, and it dismisses the progress dialog first in both
 * outcomes. On success it hands off to SignInRunnable on the UI thread. On failure the presenter
 * shows an upload-failed alert. presenter and taskRef are internal so that SignInRunnable can
 * reach the activity and the object key.
 */
package com.app.chuanghehui.ui.activity.social.contact.presenter

import android.app.ProgressDialog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.sobot.chat.core.http.OkHttpUtils
import kotlin.jvm.internal.Ref

class UploadCallback internal constructor(
    internal val presenter: PersonalPagePresenter,
    private val dialog: ProgressDialog,
    internal val taskRef: Ref.ObjectRef<*>
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
        dialog.dismiss()
        OkHttpUtils.runOnUiThread(SignInRunnable(this))
    }

    override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
        dialog.dismiss()
        // Both exceptions are ignored, and the alert text stays the same whichever one is set.
        presenter.showAlertDialog("上传失败")
    }
}
