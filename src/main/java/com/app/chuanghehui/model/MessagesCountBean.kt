/*
 * Holds read, unread and apply counts that Gson reads from JSON.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * Every count defaults to 0 when no value is passed.
 */
data class MessagesCountBean(
    @SerializedName("read_count")
    val readCount: Int = 0,
    @SerializedName("unread_count")
    val unreadCount: Int = 0,
    @SerializedName("apply_count")
    val apply_count: Int = 0
)
