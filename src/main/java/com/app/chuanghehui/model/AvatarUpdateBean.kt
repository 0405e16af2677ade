package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * 更新头像的结果，code 为 "0" 表示已更新
 */
data class AvatarUpdateBean(
    @SerializedName("code")
    val code: String = ""
)
