package com.app.chuanghehui.ui.activity.my

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import d.d.a.f

/**
 * 意见反馈上传回调
 */
class FeedBackUploadCallback internal constructor(
        private val activity: FeedBackActivity)
    : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest,
                           result: PutObjectResult) {
        this.activity.runOnUiThread(FeedbackCounterRunnable(this))
    }

    override fun onFailure(request: PutObjectRequest,
                           clientExcepion: ClientException?,
                           serviceException: ServiceException?) {
        // 请求异常
        clientExcepion?.printStackTrace()
        if (serviceException != null) {
            // 服务异常
            f.a("ErrorCode===" + serviceException.errorCode)
            f.a("RequestId===" + serviceException.requestId)
            f.a("HostId===" + serviceException.hostId)
            f.a("RawMessage===" + serviceException.rawMessage)
        }
        this.activity.runOnUiThread(FeedbackFailureRunnable(this))
    }

}
