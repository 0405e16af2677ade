/*
 * Receives the outcome of an OSS put-object upload for the feedback screen and moves the follow-up
 * onto the activity's UI thread. Success posts one runnable built from this callback. Failure logs
 * whatever exception details are present and then posts another runnable, so the screen is updated
 * in both cases.
 */
package com.app.chuanghehui.ui.activity.my

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.orhanobut.logger.Logger

/**
 * 意见反馈上传回调
 */
class FeedBackUploadCallback internal constructor(
        internal val activity: FeedBackActivity)
    : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest,
                           result: PutObjectResult) {
        // The request and result are not read; only the fact of success is passed on.
        this.activity.runOnUiThread(FeedbackCounterRunnable(this))
    }

    override fun onFailure(request: PutObjectRequest,
                           clientExcepion: ClientException?,
                           serviceException: ServiceException?) {
        // 请求异常
        clientExcepion?.printStackTrace()
        // Either exception may be null, so each is checked on its own; a service error logs its
        // code, request id, host id and raw message.
        if (serviceException != null) {
            // 服务异常
            Logger.d("ErrorCode===" + serviceException.errorCode)
            Logger.d("RequestId===" + serviceException.requestId)
            Logger.d("HostId===" + serviceException.hostId)
            Logger.d("RawMessage===" + serviceException.rawMessage)
        }
        // Runs whether or not any exception was supplied.
        this.activity.runOnUiThread(FeedbackFailureRunnable(this))
    }

}
