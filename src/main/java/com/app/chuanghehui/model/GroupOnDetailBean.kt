/*
 * Describes one group-buy and its members; SerializedName maps snake_case JSON keys to camelCase
 * properties, and members defaults to an empty list rather than null.
 */
package com.app.chuanghehui.model

import com.google.gson.annotations.SerializedName

/**
 * 类描述：拼团详情
 */

data class GroupOnDetailBean(
    val id: Int = 0,
    @SerializedName("commodity_id") val commodityId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    val price: Double = 0.0,
    @SerializedName("member_count") val memberCount: Int = 0,
    @SerializedName("max_count") val maxCount: Int = 0,
    @SerializedName("expire_at") val expireAt: String = "",
    val status: String = "",
    @SerializedName("created_at") val createdAt: String? = null,
    val members: List<Member> = emptyList()
) {
    /**
     * Only avatar may be null; the other fields default to empty strings.
     */
    data class Member(
        val nickname: String = "",
        val avatar: String? = null,
        val status: String = ""
    )
}
