package com.app.chuanghehui.model

/**
 * 关注结果
 */
data class FollowResultBean(
    val status: Int = 0
)
