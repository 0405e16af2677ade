/*
 * Counts finished OSS uploads for one image-upload task and, once the count reaches the task's
 * list size, passes the list of remote image URLs to the task's callback. The counter lives on the
 * shared task object, so each upload's callback instance updates the same value; a failed upload
 * instead posts the task's error handler to the main thread.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.model.OssTokenBean
import com.orhanobut.logger.Logger

import java.util.ArrayList

class OssUploadCallback internal constructor(
    internal val uploadTask: PostViewModelUploadImagesClosure,
    internal val ossToken: OssTokenBean
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        Logger.d("上传成功====${request?.uploadFilePath}")
        if (request != null) {
            // Incrementing and reading under one lock gives each completion a distinct count, so
            // only the completion that reaches the list size builds and sends the URLs.
            val doneCount = synchronized(uploadTask) {
                uploadTask.uploadedCount = uploadTask.uploadedCount + 1
                uploadTask.uploadedCount
            }
            Logger.d("uploadDone====$doneCount====imageList.size===${uploadTask.list.size}")
            // Once every image is uploaded, hand back their remote URLs built from the file names
            if (doneCount == uploadTask.list.size) {
                val realImageList = ArrayList<String>()
                uploadTask.list.forEach {
                    // Keeps only the file name, e.g. "/sdcard/a/b.jpg" becomes "b.jpg"; a path
                    // without "/" stays whole because lastIndexOf returns -1.
                    val subStr = it.substring(it.lastIndexOf("/") + 1, it.length)
                    realImageList.add("${AppConfig.OSS_BASE_URL}/$subStr")
                }
                Logger.d("上传内容====$realImageList")
                // Called directly on the current thread, not posted to the main looper as the
                // error path is.
                uploadTask.callback.invoke(realImageList)
            }
        }
    }

    override fun onFailure(request: PutObjectRequest?, e: ClientException?, serviceException: ServiceException?) {
        Logger.d("onFailure=======${request?.retryCallback}")
        Logger.d("onFailure=======${request?.objectKey}")
        // Each failed request posts its own error call, so several failures call error() several
        // times.
        Handler(Looper.getMainLooper()).post { uploadTask.error() }
    }
}
