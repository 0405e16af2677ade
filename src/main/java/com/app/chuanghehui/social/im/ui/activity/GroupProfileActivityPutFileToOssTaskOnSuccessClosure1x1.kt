/*
 * Handles the result of an IM call made through the enclosing upload closure. On success, it loads
 * the image at the OSS base URL plus the closure's key into ivGroupFace as a circle, then clears
 * the cached picture files.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import com.tencent.imsdk.TIMCallBack

class GroupProfileActivityPutFileToOssTaskOnSuccessClosure1x1(private val closure: GroupProfileActivityPutFileToOssTaskClosure) : TIMCallBack {
    /**
     * Failures are ignored, so the previous face and the cached files both stay.
     */
    override fun onError(i: Int, s: String?) {
    }

    override fun onSuccess() {
        // 上传成功后显示新的群头像
        Glide.with(closure.activity)
                .load("${AppConfig.OSS_BASE_URL}/${closure.keyName.get()}")
                .apply(RequestOptions.circleCropTransform())
                .into(closure.activity.findViewById<ImageView>(R.id.ivGroupFace))

        // The image is loaded from the remote URL rather than from local files, so clearing the
        // cache here does not affect the display.
        PictureFileUtils.deleteCacheDirFile(closure.activity, PictureMimeType.ofImage())
    }

}
