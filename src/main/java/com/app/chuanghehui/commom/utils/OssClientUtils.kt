/*
 * Builds an Alibaba Cloud OSS client for the endpoint named in an OssTokenBean. Requests are
 * signed with the STS temporary credentials carried in that bean, and the SDK's log output is
 * turned on as a side effect.
 */
package com.app.chuanghehui.commom.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.app.chuanghehui.model.OssTokenBean

object OssClientUtils {

    /**
     * 通过token创建OssClient 外部使用时建议结合使用单例模式创建立即client
     */
    @JvmStatic
    fun createOssClient(context: Context?, tokenBean: OssTokenBean): OSSClient {
        // The provider holds these fixed values, so once the STS token expires, a new client has
        // to be created from a fresh bean.
        val credentialProvider = OSSStsTokenCredentialProvider(tokenBean.accessKeyId, tokenBean.accessKeySecret, tokenBean.securityToken)

        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数2次

        OSSLog.enableLog()

        return OSSClient(context, tokenBean.endpoint, credentialProvider)
    }
}
