package com.app.chuanghehui.model

/**
 * 好友关系
 */
data class FriendStatus (
    val status: Int? = null
)
