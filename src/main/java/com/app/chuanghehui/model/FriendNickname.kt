package com.app.chuanghehui.model

/**
 * 好友昵称
 */
data class FriendNickname(
    val nickname: String? = null
)
