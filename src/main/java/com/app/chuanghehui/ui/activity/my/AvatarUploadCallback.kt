/*
 * Receives the result of the avatar upload to OSS and reports it on the activity's UI thread.
 * Either outcome first dismisses the progress dialog. Success hands off to AvatarUploadTask, and
 * failure shows an upload-failed dialog.
 */
package com.app.chuanghehui.ui.activity.my

import android.app.ProgressDialog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import kotlin.jvm.internal.Ref

class AvatarUploadCallback(val activity: UserInfoV4Activity, private val progressDialog: ProgressDialog, val pathRef: Ref.ObjectRef<String>) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
        progressDialog.dismiss()
        // This callback is passed to the task, and its public activity and pathRef fields are
        // reachable through it.
        activity.runOnUiThread(AvatarUploadTask(this))
    }


    override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
        progressDialog.dismiss()
        // Both exception arguments may be null and are not read. The message is posted through
        // runOnUiThread because dialogs must be shown on the main thread.
        activity.runOnUiThread { activity.showDialog("上传失败") }
    }

}
