/*
 * Works as a function that receives an OSS token and starts one asynchronous upload for each local
 * image path in list, all into the token's bucket. Each upload gets an OssUploadCallback built
 * from this object and the token, and the uploaded count is kept in ref.
 */
package com.app.chuanghehui.ui.activity.social.ViewModel

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.OssClientUtils
import com.app.chuanghehui.model.OssTokenBean
import java.util.concurrent.atomic.AtomicReference

/**
 * Because it implements (OssTokenBean?) -> Unit, it can be passed wherever a token-receiving
 * lambda is expected. uploadedCount reads an unset ref as 0.
 */
internal class PostViewModelUploadImagesClosure(val app: MyApp, val ref: AtomicReference<Int?>, val list: ArrayList<String>, val callback: (List<String>) -> Unit, val error: () -> Unit) : (OssTokenBean?) -> Unit {

    // 已上传完成的图片数
    var uploadedCount: Int
        get() = ref.get() ?: 0
        set(value) = ref.set(value)

    override fun invoke(it: OssTokenBean?) {
        // With a null token no upload starts, and neither callback nor error is called here.
        it?.let { token ->
            list.forEach { path ->
                com.orhanobut.logger.Logger.d("it1======" + path)
                // Object key is the file name, the part that the post's image addresses (OssUploadCallback) name
                var keynam = path.substring(path.lastIndexOf("/") + 1, path.length)
                com.orhanobut.logger.Logger.d("keyname=======" + keynam)
                // A separate client is created for every image, all from the same token.
                OssClientUtils.createOssClient(app, token)
                    .asyncPutObject(PutObjectRequest(token.bucket, keynam, path), OssUploadCallback(this@PostViewModelUploadImagesClosure, token))
            }
        }
    }
}
