package com.app.chuanghehui.model

/**
 * 加好友达到上限时的提示（follow 为 0 时可改为关注）
 */
data class AddFriendLimitBean(
    val param1: String,
    val param2: String,
    val param3: String,
    val title: String,
    val follow: Int
)
