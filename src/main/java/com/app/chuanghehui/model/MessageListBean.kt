/*
 * Models one entry of a message list as Gson reads it, mapping snake_case JSON keys to camelCase
 * properties.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must handle absent content, counts,
 * ids and timestamps.
 */
data class MessageListBean(
    val content: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    val id: Int? = null,
    @SerializedName("read_cnt")
    val readCnt: Int? = null,
    val type: String? = null,
    @SerializedName("unread_cnt")
    val unreadCnt: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val cover: String? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    val time_text: String? = null,
    val type_name: String? = null,
    val avatar: String? = null
)
