package com.app.chuanghehui.model

/**
 * 系统/课程/活动消息（分页）
 */
data class MessageBean(
    val total: Int = 0,
    val data: List<Message> = listOf()
) {
    data class Message(
        val id: Int = 0,
        val title: String? = null,
        val content: String? = null,
        val type: String? = null,
        val created_at: String? = null
    )
}
