/*
 * Holds nullable web-share fields; only image can be reassigned later.
 */
package com.app.chuanghehui.model

data class ShareWeb(
    val url: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val wechat_share_img: String? = null,
    var image: String? = null
)
