package com.app.chuanghehui.model

/**
 * 微信授权后取到的用户信息（sns/userinfo）
 */
data class WXUserInfoBean(
    val openid: String = "",
    val unionid: String = "",
    val nickname: String = "",
    val sex: Int = 0,
    val province: String = "",
    val city: String = "",
    val country: String = "",
    val headimgurl: String = ""
)
