package com.app.chuanghehui.model

/**
 * 话题列表（分页）
 */
data class TopicPages(
    val current_page: Int? = null,
    val last_page: Int? = null,
    val total: Int? = null,
    val data: List<TopicItem>? = null
)
