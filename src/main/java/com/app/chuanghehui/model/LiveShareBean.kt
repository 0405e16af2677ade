package com.app.chuanghehui.model

/**
 * 直播分享信息（code 为海报二维码）
 */
data class LiveShareBean(
    val share_url: String = "",
    val title: String = "",
    val code: String = ""
)
