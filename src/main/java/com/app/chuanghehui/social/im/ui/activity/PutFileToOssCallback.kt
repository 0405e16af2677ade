/*
 * Handles the end of an OSS upload started from GroupProfileActivity. Both outcomes first dismiss
 * the progress dialog. A failure shows an error message. A success turns the uploaded object key
 * into a public image URL and asks the IM SDK to set it as the group's face image, passing this
 * callback to ModifyGroupInfoCallback for the reply.
 */
package com.app.chuanghehui.social.im.ui.activity

import android.app.ProgressDialog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.app.chuanghehui.config.AppConfig
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import kotlin.jvm.internal.Ref

class PutFileToOssCallback(internal val activity: GroupProfileActivity, private val dialog: ProgressDialog, private val keyName: Ref.ObjectRef<String>) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onFailure(request: PutObjectRequest?,
                           clientException: ClientException?,
                           serviceException: ServiceException?) {
        dialog.dismiss()
        //操作失败
        activity.showDialog("上传失败")
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        dialog.dismiss()
        //上传成功，图片地址为阿里云图片地址，设置群头像
        val param = TIMGroupManagerExt.ModifyGroupInfoParam(activity.identify).apply {
            // The key is read from the shared reference only now, so a key "x.png" gives
            // OSS_BASE_URL followed by "/x.png".
            faceUrl = "${AppConfig.OSS_BASE_URL}/${keyName.element}"
        }
        TIMGroupManagerExt.getInstance().modifyGroupInfo(param,
                ModifyGroupInfoCallback(this@PutFileToOssCallback))
    }

}
