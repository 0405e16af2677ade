package com.app.chuanghehui.commom.utils

import com.app.chuanghehui.config.AppConfig

/**
 * 发送短信验证码的签名：md5(手机号 + 时间戳 + 签名密钥)
 */
object RequestSigner {
    fun sign(text: String): String = (text + AppConfig.signKey).MD5()
}
