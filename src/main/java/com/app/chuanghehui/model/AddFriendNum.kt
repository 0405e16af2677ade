package com.app.chuanghehui.model

/**
 * 今天还能添加的好友数
 */
data class AddFriendNum(
    val remain_count: Int = 0
)
