package com.app.chuanghehui.model

/**
 * 首页直播栏目的更多直播（分页）
 */
data class LiveMoreBean(
    val total: Int = 0,
    val data: List<LiveItem> = listOf()
)
