package com.app.chuanghehui.social.im.ui.activity

import android.app.ProgressDialog
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.app.chuanghehui.config.AppConfig
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import java.util.concurrent.atomic.AtomicReference

// 群头像上传到 OSS 后，把 OSS 地址设为群头像
class GroupProfileActivityPutFileToOssTaskClosure(
    val activity: GroupProfileActivity,
    private val dialog: ProgressDialog,
    val keyName: AtomicReference<String?>
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        activity.runOnUiThread {
            dialog.dismiss()
            activity.showDialog("上传失败")
        }
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        activity.runOnUiThread {
            dialog.dismiss()
            val param = TIMGroupManagerExt.ModifyGroupInfoParam(activity.identify).apply {
                faceUrl = "${AppConfig.OSS_BASE_URL}/${keyName.get()}"
            }
            TIMGroupManagerExt.getInstance().modifyGroupInfo(param, GroupProfileActivityPutFileToOssTaskOnSuccessClosure1x1(this))
        }
    }
}
