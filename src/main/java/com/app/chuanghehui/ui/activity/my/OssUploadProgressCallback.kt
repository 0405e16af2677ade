/*
 * Singleton progress callback for OSS PutObjectRequest uploads.
 */
package com.app.chuanghehui.ui.activity.my

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

internal object OssUploadProgressCallback : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        // Integer percentage: 250 of 1000 bytes gives 25. A totalSize of 0 throws
        // ArithmeticException.
        val percentComplete = currentSize * 100 / totalSize
        // 可以在这里更新进度信息
    }
}
