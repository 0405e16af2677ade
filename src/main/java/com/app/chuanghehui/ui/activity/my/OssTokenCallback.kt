package com.app.chuanghehui.ui.activity.my

import android.widget.Toast
import com.app.chuanghehui.commom.retrofit.BaseRespondBean
import com.app.chuanghehui.model.OssTokenBean
import com.app.chuanghehui.social.net.OkHttpClientManager

/**
 * 获取 OSS 上传凭证后逐张上传反馈图片
 */
internal class OssTokenCallback(private val activity: FeedBackActivity) : OkHttpClientManager.HttpCallBack<Any> {

    override fun onResponse(response: Any?) {
        val token = (response as? BaseRespondBean<*>)?.data as? OssTokenBean ?: response as? OssTokenBean
        if (token == null) {
            onFailure(-1)
            return
        }
        activity.ossToken = token
        for (index in activity.images.indices) {
            activity.uploadToOss(activity.images[index], activity.uploadKeys[index], token)
        }
    }

    override fun onFailure(code: Int) {
        activity.runOnUiThread {
            activity.progressDialog?.dismiss()
            Toast.makeText(activity, "提交失败", Toast.LENGTH_LONG).show()
        }
    }
}
