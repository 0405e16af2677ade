package com.app.chuanghehui.model

/**
 * 首页直播模块：正在直播的和其余的
 */
data class LiveModule(
    val living: List<LiveItem>? = null,
    val other: MutableList<LiveItem>? = null
)
